/*
 * Value pairing an order id with an accept flag, both set in the constructor and changeable
 * through setters; there is no other behaviour.
 */
package com.belnevia.wisedu.plus.model;

public class MakerOrderDone {

  private String orderId;
  private boolean isAccept;

  public MakerOrderDone(String orderId, boolean isAccept) {
    this.orderId = orderId;
    this.isAccept = isAccept;
  }

  public String getOrderId() {
    return orderId;
  }

  public void setOrderId(String orderId) {
    this.orderId = orderId;
  }

  public boolean isAccept() {
    return isAccept;
  }

  public void setAccept(boolean accept) {
    isAccept = accept;
  }
}
