package com.evlavik.model.response.pharmacy;

import com.evlavik.model.response.base.ResponseBaseObject;

public class PharmacyInfoResponseObject extends ResponseBaseObject {
    /**
     * Null until set. The getter returns the stored instance itself.
     */
    private PharmacyInfoResponseParam pharmacy;

    public PharmacyInfoResponseParam getPharmacy() {
        return pharmacy;
    }

    public void setPharmacy(PharmacyInfoResponseParam pharmacy) {
        this.pharmacy = pharmacy;
    }
}
