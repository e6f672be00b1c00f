/*
 * Builds order and transaction numbers from a record count and the previous number. The old
 * number's counter is parsed from index 10 onward; a null, short or non-numeric value gives 0.
 * Both counters are incremented and left-padded to three digits, then the number is assembled as
 * prefix, count, DateUtil.getGenerateDate() and counter. For example, get_rec 4 with a previous
 * number ending "012" at index 10 yields "O005" + date + "013". Numbers of four or more digits
 * give a negative pad count, so the loop adds nothing and nothing is truncated.
 */
package dev.isdev.util;

/**
 * Util class for String processing.
 */
public final class StringUtil {

    private StringUtil() {

    }

    //Generate No Order
    public static String generateNoOrder(int get_rec, String tNoOrder) {

        int gen_rec;
        try {
            // Catching Exception covers a null string, a string shorter than 10 characters and
            // non-digit text alike.
            gen_rec = Integer.parseInt(tNoOrder.substring(10));
        } catch (Exception e) {
            gen_rec = 0;
        }

        StringBuilder NoAuto = new StringBuilder("");
        get_rec += 1;
        // E.g. get_rec 4 becomes 5, so jmlz is 2 and NoAuto is "005".
        int jmlz = 3 - String.valueOf(get_rec).length();

        for (int i = 0; i < jmlz; i++) {
            NoAuto.append("0");
        }
        NoAuto.append("" + get_rec);

        StringBuilder NoUrut = new StringBuilder("");


        gen_rec += 1;
        jmlz = 3 - String.valueOf(gen_rec).length();
        for (int i = 0; i < jmlz; i++) {
            NoUrut.append("0");
        }
        NoUrut.append("" + gen_rec);
        return "O" + NoAuto + DateUtil.getGenerateDate() + NoUrut;
    }

    //Generate No Transaksi
    public static String generateTrans(int get_rec, String tNoTrans) {

        int gen_rec;
        try {
            gen_rec = Integer.parseInt(tNoTrans.substring(10));
        } catch (Exception e) {
            gen_rec = 0;
        }
        StringBuilder NoAuto = new StringBuilder("");
        get_rec += 1;
        int jmlz = 3 - String.valueOf(get_rec).length();
        for (int i = 0; i < jmlz; i++) {
            NoAuto.append("0");
        }
        NoAuto.append("" + get_rec);

        StringBuilder NoUrut = new StringBuilder("");
        gen_rec += 1;
        jmlz = 3 - String.valueOf(gen_rec).length();
        for (int i = 0; i < jmlz; i++) {
            NoUrut.append("0");
        }
        NoUrut.append("" + gen_rec);
        // The same layout as generateNoOrder, with prefix "J" instead of "O".
        return "J" + NoAuto + DateUtil.getGenerateDate() + NoUrut;
    }

}
