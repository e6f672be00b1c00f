/*
 * Represents one product row as eight mutable fields with getters and setters. id, per, jumlah and
 * sisa are ints, harga is a BigDecimal, and nama, ket and lastupdate are Strings. sisa is stored
 * on its own, and this class enforces no relation between it and jumlah.
 */
package dev.isdev.entity;

import java.math.BigDecimal;

public class ProdukEntity {

    private int id;
    private String nama;
    private String ket;
    /**
     * As a BigDecimal, harga keeps exact decimal digits. It is null after the no-argument
     * constructor, so arithmetic on it must handle that case.
     */
    private BigDecimal harga;
    private int per;
    private int jumlah;
    private int sisa;
    private String lastupdate;

    public ProdukEntity() {
    }

    /**
     * Parameters follow field order. per, jumlah and sisa are adjacent ints and can be transposed
     * without a compile error.
     */
    public ProdukEntity(int id, String nama, String ket, BigDecimal harga, int per, int jumlah, int sisa, String lastupdate) {
        this.id = id;
        this.nama = nama;
        this.ket = ket;
        this.harga = harga;
        this.per = per;
        this.jumlah = jumlah;
        this.sisa = sisa;
        this.lastupdate = lastupdate;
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

    public String getKet() {
        return ket;
    }

    public void setKet(String ket) {
        this.ket = ket;
    }

    public BigDecimal getHarga() {
        return harga;
    }

    public void setHarga(BigDecimal harga) {
        this.harga = harga;
    }

    public int getPer() {
        return per;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public int getJumlah() {
        return jumlah;
    }

    public void setJumlah(int jumlah) {
        this.jumlah = jumlah;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public int getSisa() {
        return sisa;
    }

    public void setSisa(int sisa) {
        this.sisa = sisa;
    }

}
