package com.ixsalio.http.model;

/**
 * 笔记顶部学科
 */
public class MyNoteBean {
}
