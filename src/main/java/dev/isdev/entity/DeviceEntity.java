package dev.isdev.entity;

/**
 * A bonded Bluetooth device, listed by name.
 */
public class DeviceEntity {

    private String nama;

    public String getNama() {
        return nama;
    }

    public void setNama(String nama) {
        this.nama = nama;
    }
}
