/*
 * Holds e-card balance data. Both balances are strings, as in the sample 107.38, so callers must
 * parse them before doing arithmetic.
 */
package com.belnevia.wisedu.campus.mvp.model.bean;

public class ECardInfo{


   /**
    * card_balance : 107.38
    * bank_name :
    * bank_balance : 0
    * has_balance : true
    */

   public String card_balance;
   public String bank_name;
   public String bank_balance;
   /**
    * A separate flag for whether a balance exists, because the string fields can be empty, as
    * bank_name is in the sample.
    */
   public boolean has_balance;

   public String getCard_balance() {
      return card_balance;
   }

   public void setCard_balance(String card_balance) {
      this.card_balance = card_balance;
   }

   public String getBank_name() {
      return bank_name;
   }

   public void setBank_name(String bank_name) {
      this.bank_name = bank_name;
   }

   public String getBank_balance() {
      return bank_balance;
   }

   public void setBank_balance(String bank_balance) {
      this.bank_balance = bank_balance;
   }

   public boolean isHas_balance() {
      return has_balance;
   }

   public void setHas_balance(boolean has_balance) {
      this.has_balance = has_balance;
   }
}
