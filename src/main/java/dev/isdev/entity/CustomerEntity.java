/*
 * Carries one customer record in nine mutable fields: kode and point as ints and seven Strings,
 * each with a plain getter and setter. No field is checked or derived from another, so callers own
 * the consistency of the whole record.
 */
package dev.isdev.entity;

public class CustomerEntity {

    private int kode;
    private String nama;
    private String alamat;
    private String kota;
    private String jk;
    private String noid;
    private String notelp;
    /**
     * last_order is free text with no parsing here, so an unparsable or null value passes through
     * unchanged.
     */
    private String last_order;
    /**
     * point has no bounds. setPoint accepts negatives, and a caller that adds to it can overflow
     * past Integer.MAX_VALUE without any error.
     */
    private int point;

    public CustomerEntity() {
    }

    /**
     * Seven String parameters sit between the two ints. Swapping any two of them compiles without
     * complaint, so pass them in field order.
     */
    public CustomerEntity(int kode, String nama, String alamat, String kota, String jk, String noid, String notelp, String last_order, int point) {
        this.kode = kode;
        this.nama = nama;
        this.alamat = alamat;
        this.kota = kota;
        this.jk = jk;
        this.noid = noid;
        this.notelp = notelp;
        this.last_order = last_order;
        this.point = point;
    }

    public int getKode() {
        return kode;
    }

    public void setKode(int kode) {
        this.kode = kode;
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

    public String getJk() {
        return jk;
    }

    public void setJk(String jk) {
        this.jk = jk;
    }

    public String getNoid() {
        return noid;
    }

    public void setNoid(String noid) {
        this.noid = noid;
    }

    public String getNotelp() {
        return notelp;
    }

    public void setNotelp(String notelp) {
        this.notelp = notelp;
    }

    public String getLast_order() {
        return last_order;
    }

    public void setLast_order(String last_order) {
        this.last_order = last_order;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

    public String getKota() {
        return kota;
    }

    public void setKota(String kota) {
        this.kota = kota;
    }
    
    
    
}
