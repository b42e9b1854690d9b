package com.ixsalio.http.model;

/**
 * 取消举手的返回
 */
public class CancelRaiseHands {
}
