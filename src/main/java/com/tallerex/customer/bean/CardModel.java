/*
 * Holds one payment card's details as plain strings, together with a card-type image id and a
 * checked flag.
 */
package com.tallerex.customer.bean;

public class CardModel {
    /**
     * The false initializer is always overwritten by the only constructor, so the flag's starting
     * value is whatever the caller passes.
     */
    boolean IsChecked=false;
    int CardTypeImage;
    String CardNumber;
    String CardHolderName;
    String CardExpiryDate;
    String CVV;

    /**
     * Parameter order differs from field order, with cardTypeImage first and isChecked last;
     * values are stored without any format or length check.
     */
    public CardModel(int cardTypeImage, String cardNumber, String cardHolderName, String cardExpiryDate, String CVV, boolean isChecked) {
        CardTypeImage = cardTypeImage;
        CardNumber = cardNumber;
        CardHolderName = cardHolderName;
        CardExpiryDate = cardExpiryDate;
        this.CVV = CVV;
        this.IsChecked=isChecked;
    }

    public boolean isChecked() {
        return IsChecked;
    }

    public void setChecked(boolean checked) {
        IsChecked = checked;
    }

    public String getCVV() {
        return CVV;
    }

    public void setCVV(String CVV) {
        this.CVV = CVV;
    }

    public int getCardTypeImage() {
        return CardTypeImage;
    }

    public void setCardTypeImage(int cardTypeImage) {
        CardTypeImage = cardTypeImage;
    }

    public String getCardNumber() {
        return CardNumber;
    }

    public void setCardNumber(String cardNumber) {
        CardNumber = cardNumber;
    }

    public String getCardHolderName() {
        return CardHolderName;
    }

    public void setCardHolderName(String cardHolderName) {
        CardHolderName = cardHolderName;
    }

    public String getCardExpiryDate() {
        return CardExpiryDate;
    }

    public void setCardExpiryDate(String cardExpiryDate) {
        CardExpiryDate = cardExpiryDate;
    }
}
