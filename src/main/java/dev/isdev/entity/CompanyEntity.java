/*
 * Holds one company record as twelve mutable fields: an int id and eleven Strings, each with a
 * plain getter and setter. No setter validates, trims or converts anything. You can build an
 * object empty and fill it through setters, or fill it in one call with the all-arguments
 * constructor. Nothing here reads or writes storage, so whatever fills the object decides every
 * value.
 */
package dev.isdev.entity;

public class CompanyEntity {

    /**
     * Stays 0 after the no-argument constructor, so within this class a real id of 0 looks the
     * same as an id that was never set.
     */
    private int id;
    private String nama;
    private String alamat;
    private String alamat2;
    private String kota;
    private String notelp;
    private String notelp2;
    private String bbm;
    private String email;
    private String facebook;
    private String instagram;
    /**
     * Kept as a String, so no date parsing or format check happens here. Any text, including null,
     * is accepted.
     */
    private String last_update;

    /**
     * Leaves every String field null and id at 0 until setters run.
     */
    public CompanyEntity() {
    }

    /**
     * Eleven String parameters follow id. Swapping two of them, say notelp and notelp2, still
     * compiles and silently stores the values in the wrong fields. Keep call sites in this exact
     * order.
     */
    public CompanyEntity(int id, String nama, String alamat, String alamat2, String kota, String notelp, String notelp2, String bbm, String email, String facebook, String instagram, String last_update) {
        this.id = id;
        this.nama = nama;
        this.alamat = alamat;
        this.alamat2 = alamat2;
        this.kota = kota;
        this.notelp = notelp;
        this.notelp2 = notelp2;
        this.bbm = bbm;
        this.email = email;
        this.facebook = facebook;
        this.instagram = instagram;
        this.last_update = last_update;
    }

    public String getBbm() {
        return bbm;
    }

    public void setBbm(String bbm) {
        this.bbm = bbm;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }

    public String getAlamat() {
        return alamat;
    }

    public void setAlamat(String alamat) {
        this.alamat = alamat;
    }

    public String getAlamat2() {
        return alamat2;
    }

    public void setAlamat2(String alamat2) {
        this.alamat2 = alamat2;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }

    public String getNotelp() {
        return notelp;
    }

    public void setNotelp(String notelp) {
        this.notelp = notelp;
    }

    public String getNotelp2() {
        return notelp2;
    }

    public void setNotelp2(String notelp2) {
        this.notelp2 = notelp2;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getFacebook() {
        return facebook;
    }

    public void setFacebook(String facebook) {
        this.facebook = facebook;
    }

    public String getInstagram() {
        return instagram;
    }

    public void setInstagram(String instagram) {
        this.instagram = instagram;
    }

    public String getLast_update() {
        return last_update;
    }

    public void setLast_update(String last_update) {
        this.last_update = last_update;
    }
    
    
    
}
