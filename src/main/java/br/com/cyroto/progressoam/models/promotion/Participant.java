/*
 * Gson model of one listener's sign-up for a promotion, built through its setters and written as
 * JSON under each field's @SerializedName key. Email is the only field with a getter, so it is the
 * one value that code can read back once it is set.
 */
package br.com.cyroto.progressoam.models.promotion;

import com.google.gson.annotations.SerializedName;
import br.com.cyroto.progressoam.models.listener.Address;

/**
 * Gson model of a listener taking part in a promotion.
 */
public class Participant {

    /**
     * A boxed Long, the same type as Promotion's timestamp, which that model uses as the
     * promotion's id.
     */
    @SerializedName("promotionId")
    private Long promotionId;
    @SerializedName("name")
    private String name;
    @SerializedName("familyName")
    private String familyName;
    @SerializedName("birthdate")
    private String birthdate;
    @SerializedName("email")
    private String email;
    @SerializedName("fone")
    private String fone;
    @SerializedName("gender")
    private String gender;
    @SerializedName("cpf")
    private String cpf;
    @SerializedName("occupation")
    private String occupation;
    /**
     * Written as a nested object with Address's own keys (address, number, district, city, state,
     * cep, complement).
     */
    @SerializedName("address")
    private Address address;
    /**
     * A top-level cep key, set apart from the cep inside address, so the two values need not
     * match.
     */
    @SerializedName("cep")
    private String cep;
    @SerializedName("radioId")
    private String radioId;

    public void setPromotionId(Long promotionId) {
        this.promotionId = promotionId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setFamilyName(String familyName) {
        this.familyName = familyName;
    }

    public void setBirthdate(String birthdate) {
        this.birthdate = birthdate;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public void setFone(String fone) {
        this.fone = fone;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setCpf(String cpf) {
        this.cpf = cpf;
    }

    public void setOccupation(String occupation) {
        this.occupation = occupation;
    }

    public void setAddress(Address address) {
        this.address = address;
    }

    public void setCep(String cep) {
        this.cep = cep;
    }

    public void setRadioId(String radioId) {
        this.radioId = radioId;
    }
}
