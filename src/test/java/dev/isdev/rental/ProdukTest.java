/*
 * Works the Produk tab through its UI: two products are added with addProduk, then the test checks
 * their rows, filtering by the search box, editing a price through the row's dialog and deleting
 * with confirmation; a second test saves a blank form.
 */
package dev.isdev.rental;

import static dev.isdev.rental.Ui.*;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.SearchView;
import android.widget.Spinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import dev.isdev.util.DateUtil;

/** Job 4: the Produk tab. */
@RunWith(RobolectricTestRunner.class)
public class ProdukTest {

    @Test
    public void addSearchEditDelete() {
        View home = home(R.id.navigation_produk).getWindow().getDecorView();
        addProduk(home, "Tenda", "2 orang", "50000", 1, "5");
        addProduk(home, "Kursi", "lipat", "2000", 0, "20");
        assertEquals(2, count(home, R.id.listview_produk));
        View tenda = row(home, R.id.listview_produk, 0);
        assertEquals("Tenda", text(tenda, R.id.iitem_produk_nama));
        assertEquals("2 orang", text(tenda, R.id.iitem_produk_desc));
        // Stock shows the raw jumlah 5, and Tenda's per position 1 gives the "/Hari" suffix to a
        // grouped price, with today's yyyy-MM-dd as the update date.
        assertEquals("tersedia : 5", text(tenda, R.id.iitem_produk_stock));
        assertEquals("Rp 50,000/Hari", text(tenda, R.id.item_produk_harga));
        assertEquals("Last Update ; " + DateUtil.getDateStandart(), text(tenda, R.id.item_produk_lastupdate));

        SearchView search = home.findViewById(R.id.search_produk);
        // The list filters on each query change without a submit; "ten" finds "Tenda" regardless
        // of case, and "lipat" below finds Kursi by its description.
        search.setQuery("ten", false);
        assertEquals(1, count(home, R.id.listview_produk));
        search.setQuery("lipat", false);
        assertEquals("Kursi", text(row(home, R.id.listview_produk, 0), R.id.iitem_produk_nama));
        search.setQuery("xyz", false);
        assertEquals(0, count(home, R.id.listview_produk));
        search.setQuery("", false);
        assertEquals(2, count(home, R.id.listview_produk));

        pick(home, R.id.listview_produk, 0);
        // Only the price is typed; the other fields keep what the dialog was filled with for the
        // picked product.
        type(dialog(), R.id.dialog_produk_harga, "1234567");
        tap(dialog(), R.id.add_produk_simpan);
        assertEquals("Produk diperbarui!", ShadowToast.getTextOfLatestToast());
        assertEquals("Rp 1,234,567/Hari", text(row(home, R.id.listview_produk, 0), R.id.item_produk_harga));
        pick(home, R.id.listview_produk, 0);
        // Reopening shows the stored price without grouping, and per stays at position 1, so
        // saving kept Tenda's unit.
        assertEquals("1234567", text(dialog(), R.id.dialog_produk_harga));
        assertEquals(1, ((Spinner) dialog().findViewById(R.id.dialog_produk_sat)).getSelectedItemPosition());

        // Row 1 is Kursi, whose delete asks by name; the YES answer removes it and leaves Tenda.
        tap(row(home, R.id.listview_produk, 1), R.id.iitem_produk_delete);
        assertEquals("Hapus Kursi ?", shadowOf(alert()).getTitle().toString());
        answer(YES);
        assertEquals(1, count(home, R.id.listview_produk));
    }

    @Test
    public void blankFormIsRefused() {
        View home = home(R.id.navigation_produk).getWindow().getDecorView();
        tap(home, R.id.fab_produk);
        // Saving with every field empty is refused with a toast, and nothing is added.
        tap(dialog(), R.id.add_produk_simpan);
        assertEquals("Lengkapi isian !", ShadowToast.getTextOfLatestToast());
        assertEquals(0, count(home, R.id.listview_produk));
    }
}
