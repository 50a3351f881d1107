/*
 * Holds an address's parts in private fields that start null. Each part has a setter that stores
 * its value as given, with no trimming or checks. Only the phone can be read back, through
 * getPhone.
 */
package com.qualaro.model;

/** A postal address of the customer's, or of the store chosen for pickup. */
public class CustomerAddress {
    private String address1;
    private String address2;
    private String city;
    private String state;
    private String zipcode;
    private String country;
    private String company;
    private String phone;

    public void setAddress1(String address1) {
        this.address1 = address1;
    }

    public void setAddress2(String address2) {
        this.address2 = address2;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    public void setCountry(String country) {
        this.country = country;
    }

    public void setCompany(String company) {
        this.company = company;
    }

    /**
     * Returns null until setPhone has been called, or whatever was last passed to it, null
     * included.
     */
    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
