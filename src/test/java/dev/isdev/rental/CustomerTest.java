/*
 * Exercises customer storage in UserDbAdapter end to end: two inserts, a name search, a one-field
 * update, rows rendered by CustomerAdapter, and a delete by id. The HomeActivity built here
 * supplies the Context for the database and for inflating the adapter's rows.
 */
package dev.isdev.rental;

import static dev.isdev.rental.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.ContentValues;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import dev.isdev.adapter.CustomerAdapter;
import dev.isdev.database.UserDbAdapter;
import dev.isdev.entity.CustomerEntity;

import java.util.List;

/** Job 11: customer records and their rows. */
@RunWith(RobolectricTestRunner.class)
public class CustomerTest {

    private static ContentValues customer(String nama, String alamat, String notelp) {
        ContentValues v = new ContentValues();
        v.put("nama", nama);
        v.put("alamat", alamat);
        v.put("notelp", notelp);
        return v;
    }

    @Test
    public void insertSearchUpdateDeleteAndRows() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        UserDbAdapter db = new UserDbAdapter(home);
        // insertCustomer returns the new row id as a long; the cast keeps it for updateCustomer
        // and deleteCustomer.
        int andi = (int) db.insertCustomer(customer("Andi", "Jl. Mawar 1", "0811"));
        int sinta = (int) db.insertCustomer(customer("Sinta", "Jl. Melati 2", "0812"));

        // "an" matches Andi but not Sinta, so the search ignores case here; neither customer's
        // address or phone contains "an".
        List<CustomerEntity> found = db.getCustomer("an");
        assertEquals(1, found.size());
        assertEquals("Andi", found.get(0).getNama());
        assertEquals("Jl. Mawar 1", found.get(0).getAlamat());
        assertEquals("0811", found.get(0).getNotelp());

        ContentValues phone = new ContentValues();
        phone.put("notelp", "0899");
        // Only notelp is in the values, so just Sinta's number changes; her name still finds her
        // afterwards.
        db.updateCustomer(phone, sinta);
        assertEquals("0899", db.getCustomer("Sinta").get(0).getNotelp());

        CustomerAdapter adapter = new CustomerAdapter(home, db.getCustomer(""), true);
        assertEquals(2, adapter.getCount());
        // Row 1 is Sinta, so the empty search returns both customers, here in insertion order.
        View row = adapter.getView(1, null, new FrameLayout(home));
        assertEquals("Sinta", text(row, R.id.adapter_customer_nama));
        assertEquals("Jl. Melati 2", text(row, R.id.adapter_customer_alamat));
        assertEquals("0899", text(row, R.id.adapter_customer_notelp));

        db.deleteCustomer(andi);
        List<CustomerEntity> left = db.getCustomer("");
        assertEquals(1, left.size());
        assertEquals("Sinta", left.get(0).getNama());
    }
}
