/*
 * Holds one row with the fields nomer, id_produk, produk, jml, biaya, date_timer and run, all
 * mutable through getters and setters. Its nomer is a String, the same type RentalEntity uses for
 * its nomer, so rows of the two classes could be matched on it as text. Nothing here enforces such
 * a link, and no field is validated or derived.
 */
package dev.isdev.entity;

import java.math.BigDecimal;

public class RentalProdukEntity {

    private String nomer;
    private int id_produk;
    private String produk;
    private int jml;
    private BigDecimal biaya;
    /**
     * date_timer is plain text, with no parsing or format check in this class.
     */
    private String date_timer;
    /**
     * run is an int with no defined range. Any value is accepted, including the 0 left by the
     * no-argument constructor.
     */
    private int run;

    public RentalProdukEntity() {
    }

    /**
     * id_produk, jml and run are all ints, so passing them in the wrong slots still compiles. Keep
     * field order at call sites.
     */
    public RentalProdukEntity(String nomer, int id_produk, String produk, int jml, BigDecimal biaya, String date_timer, int run) {
        this.nomer = nomer;
        this.id_produk = id_produk;
        this.produk = produk;
        this.jml = jml;
        this.biaya = biaya;
        this.date_timer = date_timer;
        this.run = run;
    }

    public String getNomer() {
        return nomer;
    }

    public void setNomer(String nomer) {
        this.nomer = nomer;
    }

    public int getId_produk() {
        return id_produk;
    }

    public void setId_produk(int id_produk) {
        this.id_produk = id_produk;
    }

    public String getProduk() {
        return produk;
    }

    public void setProduk(String produk) {
        this.produk = produk;
    }

    public int getJml() {
        return jml;
    }

    public void setJml(int jml) {
        this.jml = jml;
    }

    

    public BigDecimal getBiaya() {
        return biaya;
    }

    public void setBiaya(BigDecimal biaya) {
        this.biaya = biaya;
    }

    public String getDate_timer() {
        return date_timer;
    }

    public void setDate_timer(String date_timer) {
        this.date_timer = date_timer;
    }

    public int getRun() {
        return run;
    }

    public void setRun(int run) {
        this.run = run;
    }

    
    
}
