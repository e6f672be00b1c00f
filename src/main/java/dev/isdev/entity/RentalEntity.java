/*
 * Holds one rental transaction row in twenty mutable fields, each with a getter and setter.
 * id_produk is stored beside produk and harga, and id_customer beside customer, telp and noktp.
 * Those values therefore live in the object directly and can disagree with their ids unless they
 * are set together. Dates and times are separate Strings, amounts are BigDecimal, and running_time
 * is a double. No field is computed from another, so biaya, nominal and running_time hold whatever
 * the caller set.
 */
package dev.isdev.entity;

import java.math.BigDecimal;

public class RentalEntity {

    /**
     * Kept as a String, so leading zeros survive and any comparison or ordering on it is textual
     * rather than numeric.
     */
    private String nomer;
    private String tanggal;
    private int id_produk;
    private String produk;
    private BigDecimal harga;
    private int id_customer;
    private String customer;
    private String telp;
    private String noktp;
    /**
     * The start is split across tgl_pinjam and jam_pinjam, and the return across tgl_kembali and
     * jam_kembali. Combining each pair into one instant is left to callers. Nothing here checks
     * that the return falls after the start.
     */
    private String tgl_pinjam;
    private String jam_pinjam;
    private String tgl_kembali;
    private String jam_kembali;
    private int jml;
    /**
     * biaya and nominal are separate BigDecimal fields that default to null. No arithmetic here
     * ties them to harga, jml or each other.
     */
    private BigDecimal biaya;
    private BigDecimal nominal;
    /**
     * running_time is the only double. Binary floating point cannot hold many decimal fractions
     * exactly, for example 0.1, so sums of it can drift slightly, unlike the BigDecimal amounts.
     */
    private double running_time;
    private int per;
    /**
     * status is an unrestricted int. This class defines and checks no allowed values.
     */
    private int status;
    private String lasttime;

    /**
     * Leaves object fields null and numeric fields at 0 or 0.0 until setters run.
     */
    public RentalEntity() {
    }

    /**
     * Takes twenty positional parameters in field order. Runs of same-typed arguments can be
     * swapped without a compiler error: the seven Strings from customer through jam_kembali, the
     * BigDecimals biaya and nominal, and the ints per and status. Match the order exactly.
     */
    public RentalEntity(String nomer, String tanggal, int id_produk, String produk, BigDecimal harga, int id_customer, String customer, String telp, String noktp, String tgl_pinjam, String jam_pinjam, String tgl_kembali, String jam_kembali, int jml, BigDecimal biaya, BigDecimal nominal, double running_time, int per, int status, String lasttime) {
        this.nomer = nomer;
        this.tanggal = tanggal;
        this.id_produk = id_produk;
        this.produk = produk;
        this.harga = harga;
        this.id_customer = id_customer;
        this.customer = customer;
        this.telp = telp;
        this.noktp = noktp;
        this.tgl_pinjam = tgl_pinjam;
        this.jam_pinjam = jam_pinjam;
        this.tgl_kembali = tgl_kembali;
        this.jam_kembali = jam_kembali;
        this.jml = jml;
        this.biaya = biaya;
        this.nominal = nominal;
        this.running_time = running_time;
        this.per = per;
        this.status = status;
        this.lasttime = lasttime;
    }

    public String getTanggal() {
        return tanggal;
    }

    public void setTanggal(String tanggal) {
        this.tanggal = tanggal;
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

    public BigDecimal getHarga() {
        return harga;
    }

    public void setHarga(BigDecimal harga) {
        this.harga = harga;
    }

    public int getId_customer() {
        return id_customer;
    }

    public void setId_customer(int id_customer) {
        this.id_customer = id_customer;
    }

    public String getCustomer() {
        return customer;
    }

    public void setCustomer(String customer) {
        this.customer = customer;
    }

    public String getTelp() {
        return telp;
    }

    public void setTelp(String telp) {
        this.telp = telp;
    }

    public String getNoktp() {
        return noktp;
    }

    public void setNoktp(String noktp) {
        this.noktp = noktp;
    }

    public String getTgl_pinjam() {
        return tgl_pinjam;
    }

    public void setTgl_pinjam(String tgl_pinjam) {
        this.tgl_pinjam = tgl_pinjam;
    }

    public String getJam_pinjam() {
        return jam_pinjam;
    }

    public void setJam_pinjam(String jam_pinjam) {
        this.jam_pinjam = jam_pinjam;
    }

    public String getTgl_kembali() {
        return tgl_kembali;
    }

    public void setTgl_kembali(String tgl_kembali) {
        this.tgl_kembali = tgl_kembali;
    }

    public String getJam_kembali() {
        return jam_kembali;
    }

    public void setJam_kembali(String jam_kembali) {
        this.jam_kembali = jam_kembali;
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

    public BigDecimal getNominal() {
        return nominal;
    }

    public void setNominal(BigDecimal nominal) {
        this.nominal = nominal;
    }

    public double getRunning_time() {
        return running_time;
    }

    public void setRunning_time(double running_time) {
        this.running_time = running_time;
    }

    public int getPer() {
        return per;
    }

    public void setPer(int per) {
        this.per = per;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getLasttime() {
        return lasttime;
    }

    public void setLasttime(String lasttime) {
        this.lasttime = lasttime;
    }

}
