/*
 * Wraps one SQLite database behind CRUD and query methods for users, products, customers, orders
 * and order details, used from an Android Context. Each method fetches its own handle from the
 * DatabaseHelper and stores it in the shared database field. Writes return the row id or a
 * changed-row flag and leave the handle open. Reads build SQL with StringBuilder, map each cursor
 * row into an entity, and close both the cursor and the handle before returning. Money columns
 * pass through getAmount as text, and every mapper turns text that BigDecimal cannot parse into
 * BigDecimal.ZERO.
 */
package dev.isdev.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import dev.isdev.entity.CustomerEntity;
import dev.isdev.entity.LREntity;
import dev.isdev.entity.ProdukEntity;
import dev.isdev.entity.RentalEntity;
import dev.isdev.entity.RentalProdukEntity;
import dev.isdev.util.Constant;
import dev.isdev.util.DateUtil;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class UserDbAdapter {
    final String TAG = "UserDbAdapter.java";

    /**
     * Handle shared by every method and replaced at the start of each call, because read methods
     * close it when they finish; a method must never assume the handle left by an earlier call is
     * still open.
     */
    private SQLiteDatabase database;
    final DatabaseHelper dbHelper;
    final Context context;
    
    /**
     * The helper is created and its open(context) is called once here, so every later
     * getReadableDatabase or getWritableDatabase call goes through this single helper instance.
     */
    public UserDbAdapter(Context context) {
    	this.context = context;
    	dbHelper = new DatabaseHelper(context);
    	dbHelper.open(context);
    }

	/**
	 * Closes the helper itself; handles already closed by read methods are not affected, and
	 * further calls after this go back through the same helper.
	 */
	public void close() {
		dbHelper.close();
	}

	/** Reads a money column as plain decimal text, in full; null stays null. */
	private static String getAmount(Cursor cursor, int column) {
		// BigDecimal.valueOf keeps the double's shortest decimal form, stripTrailingZeros drops
		// the padding and toPlainString avoids exponent notation: a stored 15000.0 becomes 1.5E+4
		// after stripping but prints as "15000", and 12500.50 prints as "12500.5". A SQL NULL
		// returns null, which callers pass to new BigDecimal and so fall back to ZERO.
		return cursor.isNull(column) ? null : BigDecimal.valueOf(cursor.getDouble(column)).stripTrailingZeros().toPlainString();
	}

	
	/**
	 * Returns the new row id from SQLiteDatabase.insert, which is -1 when the insert fails; the
	 * keys in values must match TABLE_USER's columns.
	 */
	public long insertUser(ContentValues values) {
		database = dbHelper.getWritableDatabase();
		return database.insert(DatabaseHelper.TABLE_USER, null, values);
    }

    //hapus user
    public boolean deleteUser(int id) {
    	
    	database = dbHelper.getWritableDatabase();
        // The id is an int, so it is joined straight into the where clause; the result is true
        // only when at least one row was removed, and false for an id with no row.
        return database.delete(DatabaseHelper.TABLE_USER, DatabaseHelper.USER_ID + "=" + id, null) > 0;
    }

	//update user
    public boolean updateUser(ContentValues values, int id) {
        
    	database = dbHelper.getWritableDatabase();
    	// Only the columns present in values are changed; the method returns false when no row has
    	// this id.
    	return database.update(DatabaseHelper.TABLE_USER, values, DatabaseHelper.USER_ID + "=" + id, null) > 0;
    }
    
    /**
     * count(*) always yields one row, so jml stays 0 only if that row cannot be read; the finally
     * block closes cursor and handle even when getInt throws.
     */
    public int getTotUser() {

    	int jml = 0;
    	database = dbHelper.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("select count(*) as tot from ");
		query.append(DatabaseHelper.TABLE_USER);
		Cursor cursor = database.rawQuery(query.toString(),null);
		try {
			if (cursor.moveToFirst()) {
				jml = cursor.getInt(0);
			}
		}finally{
			cursor.close();
			database.close();
		}
		
    	return jml;
    }
    
    /**
     * Returns true only when a row matches both username and password and its id is above 0. As a
     * side effect it writes that id into the static Constant.id_login_user, so other code reading
     * that field sees the last matched user; when nothing matches the static field is left
     * unchanged.
     */
    public boolean Login(String username, String password) {
    	boolean gagal_login = false;
    	database = dbHelper.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("select ");
		query.append(DatabaseHelper.USER_ID);
		query.append(" from ");
		query.append(DatabaseHelper.TABLE_USER);
		query.append(" where ");
		query.append(DatabaseHelper.USER_USERNAME);
		query.append("=?");
		query.append(" and ");
		query.append(DatabaseHelper.USER_PASSWORD);
		query.append("=?");
		
		// Both values go in as bound arguments rather than joined text; String.valueOf turns a
		// null argument into the four-letter text "null", which is then compared literally.
		Cursor cursor = database.rawQuery(query.toString(),
				new String[]{String.valueOf(username), String.valueOf(password)});
		try {
			if (cursor.moveToFirst()) {
				// Set before the check below, so even an id of 0 or less is stored in the static
				// field although the method then returns false.
				Constant.id_login_user = cursor.getInt(0);
				if (Constant.id_login_user > 0) {
					gagal_login = true;
				}
			}
		}finally{
			cursor.close();
			database.close();
		}
		
    	return gagal_login;
    }
    
    //insert produk
    public long insertProduk(ContentValues values) {
    	
    	// Returns the new product row id, or -1 if SQLiteDatabase.insert fails.
    	database = dbHelper.getWritableDatabase();
		return database.insert(DatabaseHelper.TABLE_PRODUK, null, values);
    }
    
	
    //update produk
    public boolean updateProduk(ContentValues values, int id) {
    	
    	database = dbHelper.getWritableDatabase();
    	// Matches on the int product id joined into the clause; true only when a row was updated.
    	return database.update(DatabaseHelper.TABLE_PRODUK, values, DatabaseHelper.PRODUK_ID + "=" + id, null) > 0;
    }

    
    //delete produk
    public boolean deleteProduk(int id) {
    	
    	database = dbHelper.getWritableDatabase();
        // Removes only the product row; rows in TABLE_ORDER that point at this id are not touched
        // here.
        return database.delete(DatabaseHelper.TABLE_PRODUK, DatabaseHelper.PRODUK_ID + "=" + id, null) > 0;
    }
    
    /**
     * Lists products whose name or description contains filter, each with a stock figure reduced
     * by the quantities in open orders. The query left-joins orders to products, sums ORDER_JML
     * per product and groups by product id, so each product yields exactly one row with eight
     * columns read by position 0 to 7.
     */
    public List<ProdukEntity> getProduk(String filter) {
    	
    	database = dbHelper.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("select a.");
		query.append(DatabaseHelper.PRODUK_ID);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_NAMA);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_KET);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_HARGA);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_PER);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_JUMLAH);
		query.append(",");
		// coalesce turns the SUM of an empty join into 0, so a product with no open orders reads 0
		// here rather than NULL.
		query.append("coalesce(sum(b.");
		query.append(DatabaseHelper.ORDER_JML);
		query.append("),0)");
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_LASTUPDATE);
		query.append(" FROM ");
		query.append(DatabaseHelper.TABLE_PRODUK);
		query.append(" a left join ");
		query.append(DatabaseHelper.TABLE_ORDER);
		query.append(" b on a.");
		query.append(DatabaseHelper.PRODUK_ID);
		query.append("=b.");
		query.append(DatabaseHelper.ORDER_IDPRODUK);
		// The status=0 test sits in the join condition, not the where clause, so products whose
		// orders all have other statuses still appear with a sum of 0.
		query.append(" and b.");
		query.append(DatabaseHelper.ORDER_STATUS);
		query.append("=0 where (a.");
		query.append(DatabaseHelper.PRODUK_NAMA);
		query.append(" like ? or a.");
		query.append(DatabaseHelper.PRODUK_KET);
		query.append(" like ?) ");
		query.append("group by a.");
		query.append(DatabaseHelper.PRODUK_ID);
		
		
		Log.d(TAG,"=== produk "+query.toString());
		// The filter is wrapped in % on both sides and bound twice, once for name and once for
		// description; an empty filter gives "%%", which matches every non-null value, and % or _
		// inside filter keep their LIKE meaning.
		String like = "%"+filter+"%";
		Cursor cursor = database.rawQuery(query.toString(),new String[]{like, like});
		List<ProdukEntity> list = new ArrayList<ProdukEntity>();
		// Columns are read by position, so any change to the select list above must keep this
		// order: id, name, description, price, per, jumlah, summed order quantity, last update.
		while (cursor.moveToNext()) {

			try {
				int id = cursor.getInt(0);
				String nama = cursor.getString(1);
				String ket = cursor.getString(2);
				// The price arrives as plain text or null; new BigDecimal below turns null or
				// unparseable text into a NullPointerException or NumberFormatException, which the
				// catch maps to ZERO.
				String harga = getAmount(cursor, 3);
				int per = cursor.getInt(4);
				int jumlah = cursor.getInt(5);
				int order = cursor.getInt(6);
				String lastupdate = cursor.getString(7);
				
				ProdukEntity r = new ProdukEntity();
				r.setId(id);
				try {
					r.setNama(nama);
				} catch (Exception e) {
					r.setNama("");
				}
				
				try {
					r.setKet(ket);
				} catch (Exception e) {
					r.setKet("");
				}
				try {
					r.setHarga(new BigDecimal(harga));
				} catch (Exception e) {
					r.setHarga(BigDecimal.ZERO);
				}
				try {
					r.setPer(per);
				} catch (Exception e) {
					r.setPer(0);
				}
				try {
					r.setJumlah(jumlah);
				} catch (Exception e) {
					r.setJumlah(0);
				}
				try {
					// The stock left is jumlah minus the summed open-order quantity: jumlah 10
					// with open orders of 2 and 1 gives 10 minus 3, so sisa is 7. The value can go
					// negative when open orders exceed jumlah.
					int sisa = jumlah-order;
					r.setSisa(sisa);
				} catch (Exception e) {
					r.setSisa(0);
				}
				try {
					r.setLastupdate(lastupdate);
				} catch (Exception e) {
					// Only used if setLastupdate throws; a null lastupdate is passed on as is.
					r.setLastupdate(DateUtil.getDateStandart());
				}
				
				list.add(r);
			} catch (Exception e) {
				cursor.close();
				database.close();
			}
		}
		
		cursor.close();
		database.close();
		
    	return list;
    }

    /**
     * Same query and filter as getProduk(String), but a product is kept only when its jumlah is
     * strictly above the summed open-order quantity, so fully booked products are left out.
     */
    public List<ProdukEntity> getProdukAndSisa(String filter) {
    	
    	database = dbHelper.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("select a.");
		query.append(DatabaseHelper.PRODUK_ID);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_NAMA);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_KET);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_HARGA);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_PER);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_JUMLAH);
		query.append(", ");
		query.append("coalesce(sum(b.");
		query.append(DatabaseHelper.ORDER_JML);
		query.append("),0)");
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_LASTUPDATE);
		query.append(" FROM ");
		query.append(DatabaseHelper.TABLE_PRODUK);
		query.append(" a left join ");
		query.append(DatabaseHelper.TABLE_ORDER);
		query.append(" b on a.");
		query.append(DatabaseHelper.PRODUK_ID);
		query.append("=b.");
		query.append(DatabaseHelper.ORDER_IDPRODUK);
		query.append(" and b.");
		query.append(DatabaseHelper.ORDER_STATUS);
		query.append("=0 where (a.");
		query.append(DatabaseHelper.PRODUK_NAMA);
		query.append(" like ? or a.");
		query.append(DatabaseHelper.PRODUK_KET);
		query.append(" like ?) ");
		query.append("group by a.");
		query.append(DatabaseHelper.PRODUK_ID);
		
		
		String like = "%"+filter+"%";
		Cursor cursor = database.rawQuery(query.toString(),new String[]{like, like});
		List<ProdukEntity> list = new ArrayList<ProdukEntity>();
		while (cursor.moveToNext()) {

			try {
				int id = cursor.getInt(0);
				String nama = cursor.getString(1);
				String ket = cursor.getString(2);
				String harga = getAmount(cursor, 3);
				int per = cursor.getInt(4);
				int jumlah = cursor.getInt(5);
				int order = cursor.getInt(6);
				String lastupdate = cursor.getString(7);
				
				// jumlah 5 with open orders totalling 5 drops the row; jumlah 5 with 3 keeps it
				// with sisa 2. Because of this test, every entity returned has sisa of at least 1.
				if(jumlah > order){
					ProdukEntity r = new ProdukEntity();
					r.setId(id);
					try {
						r.setNama(nama);
					} catch (Exception e) {
						r.setNama("");
					}
					
					try {
						r.setKet(ket);
					} catch (Exception e) {
						r.setKet("");
					}
					try {
						r.setHarga(new BigDecimal(harga));
					} catch (Exception e) {
						r.setHarga(BigDecimal.ZERO);
					}
					try {
						r.setPer(per);
					} catch (Exception e) {
						r.setPer(0);
					}
					try {
						r.setJumlah(jumlah);
					} catch (Exception e) {
						r.setJumlah(0);
					}
					try {
						int sisa = jumlah-order;
						r.setSisa(sisa);
					} catch (Exception e) {
						r.setSisa(0);
					}
					try {
						r.setLastupdate(lastupdate);
					} catch (Exception e) {
						r.setLastupdate(DateUtil.getDateStandart());
					}
					
					list.add(r);
				}
			} catch (Exception e) {
				cursor.close();
				database.close();
			}
			
		}
		
		cursor.close();
		database.close();
		
    	return list;
    }
    
    /**
     * Runs the product and open-order sum query without any where clause or bound arguments, so
     * every product row is considered, then keeps those whose jumlah exceeds their open-order sum,
     * exactly as getProdukAndSisa does.
     */
    public List<ProdukEntity> getProdukAndSisaPerPeriode(String tanggalPinjam,
			String tanggalKembali) {
    	
    	database = dbHelper.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("select a.");
		query.append(DatabaseHelper.PRODUK_ID);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_NAMA);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_KET);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_HARGA);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_PER);
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_JUMLAH);
		query.append(", ");
		query.append("coalesce(sum(b.");
		query.append(DatabaseHelper.ORDER_JML);
		query.append("),0)");
		query.append(", a.");
		query.append(DatabaseHelper.PRODUK_LASTUPDATE);
		query.append(" FROM ");
		query.append(DatabaseHelper.TABLE_PRODUK);
		query.append(" a left join ");
		query.append(DatabaseHelper.TABLE_ORDER);
		query.append(" b on a.");
		query.append(DatabaseHelper.PRODUK_ID);
		query.append(" = ");
		query.append("b.");
		query.append(DatabaseHelper.ORDER_IDPRODUK);
		query.append(" and b.");
		query.append(DatabaseHelper.ORDER_STATUS);
		// Only orders with status 0 add to the sum; other statuses drop out in the join, so their
		// quantity does not reduce the stock.
		query.append("=0");
		query.append(" group by a.");
		query.append(DatabaseHelper.PRODUK_ID);
		
		
		Log.d(TAG,"=== produk "+query.toString());
		Cursor cursor = database.rawQuery(query.toString(),null);
		List<ProdukEntity> list = new ArrayList<ProdukEntity>();
		while (cursor.moveToNext()) {

			try {
				int id = cursor.getInt(0);
				String nama = cursor.getString(1);
				String ket = cursor.getString(2);
				String harga = getAmount(cursor, 3);
				int per = cursor.getInt(4);
				int jumlah = cursor.getInt(5);
				int order = cursor.getInt(6);
				String lastupdate = cursor.getString(7);
				
				if(jumlah > order){
					ProdukEntity r = new ProdukEntity();
					r.setId(id);
					try {
						r.setNama(nama);
					} catch (Exception e) {
						r.setNama("");
					}
					
					try {
						r.setKet(ket);
					} catch (Exception e) {
						r.setKet("");
					}
					try {
						r.setHarga(new BigDecimal(harga));
					} catch (Exception e) {
						r.setHarga(BigDecimal.ZERO);
					}
					try {
						r.setPer(per);
					} catch (Exception e) {
						r.setPer(0);
					}
					try {
						r.setJumlah(jumlah);
					} catch (Exception e) {
						r.setJumlah(0);
					}
					try {
						int sisa = jumlah-order;
						r.setSisa(sisa);
					} catch (Exception e) {
						r.setSisa(0);
					}
					try {
						r.setLastupdate(lastupdate);
					} catch (Exception e) {
						r.setLastupdate(DateUtil.getDateStandart());
					}
					
					list.add(r);
				}
			} catch (Exception e) {
				cursor.close();
				database.close();
			}
			
		}
		
		cursor.close();
		database.close();
		
    	return list;
    }
    
    
    /**
     * Builds one product entity from the first matching row and returns it, or null when the query
     * finds no row. Unlike the list methods it does not set sisa.
     */
    public ProdukEntity getProduk(int name) {
    	
    	database = dbHelper.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("select ");
		query.append(DatabaseHelper.PRODUK_ID);
		query.append(", ");
		query.append(DatabaseHelper.PRODUK_NAMA);
		query.append(", ");
		query.append(DatabaseHelper.PRODUK_KET);
		query.append(", ");
		query.append(DatabaseHelper.PRODUK_HARGA);
		query.append(", ");
		query.append(DatabaseHelper.PRODUK_PER);
		query.append(",");
		query.append(DatabaseHelper.PRODUK_JUMLAH);
		query.append(", ");
		// The same column is selected twice, so the cursor has eight columns and last update sits
		// at position 7 as in the other product queries.
		query.append(DatabaseHelper.PRODUK_JUMLAH);
		query.append(", ");
		query.append(DatabaseHelper.PRODUK_LASTUPDATE);
		query.append(" FROM ");
		query.append(DatabaseHelper.TABLE_PRODUK);
		query.append(" where nama = "+name);		
		
		Log.d(TAG,"=== produk "+query.toString());
		Cursor cursor = database.rawQuery(query.toString(),null);
		// Stays null when moveToFirst finds no row, which is what the caller receives in that
		// case.
		ProdukEntity r = null;
		try {
			if (cursor.moveToFirst()) {
				int id = cursor.getInt(0);
				String nama = cursor.getString(1);
				String ket = cursor.getString(2);
				String harga = getAmount(cursor, 3);
				int per = cursor.getInt(4);
				// Position 5 holds jumlah and is stored as the entity's jumlah; position 6, the
				// second copy, is not read.
				int stok = cursor.getInt(5);
				
				String lastupdate = cursor.getString(7);
				
				r = new ProdukEntity();
				r.setId(id);
				try {
					r.setNama(nama);
				} catch (Exception e) {
					r.setNama("'");
				}
				try {
					r.setKet(ket);
				} catch (Exception e) {
					r.setKet("");
				}
				try {
					r.setHarga(new BigDecimal(harga));
				} catch (Exception e) {
					r.setHarga(BigDecimal.ZERO);
				}
				try {
					r.setPer(per);
				} catch (Exception e) {
					r.setPer(0);
				}
				try {
					r.setJumlah(stok);
				} catch (Exception e) {
					r.setJumlah(0);
				}
				try {
					r.setLastupdate(lastupdate);
				} catch (Exception e) {
					r.setLastupdate(DateUtil.getDateStandart());
				}
			}
			
			
		}catch (Exception e) {
			cursor.close();
			database.close();
		}
		
		cursor.close();
		database.close();
		
    	return r;
    }
    
    //insert customer
    public long insertCustomer(ContentValues values) {
    	
    	database = dbHelper.getWritableDatabase();
		// Returns the new customer row id, or -1 on failure.
		return database.insert(DatabaseHelper.TABLE_CUSTOMER, null, values);
    }
    
    
    //update customer
    public boolean updateCustomer(ContentValues values, int id) {
    	
    	database = dbHelper.getWritableDatabase();
        // Matches the int customer id joined into the clause; true when a row changed.
        return database.update(DatabaseHelper.TABLE_CUSTOMER, values, DatabaseHelper.CUSTOMER_ID + "=" + id, null) > 0;
    }
    
    
    //delete customer
    public boolean deleteCustomer(int id) {
    	
    	database = dbHelper.getWritableDatabase();
        // True when at least one customer row was removed.
        return database.delete(DatabaseHelper.TABLE_CUSTOMER, DatabaseHelper.CUSTOMER_ID + "=" + id, null) > 0;
    }
    
    /**
     * Lists customers whose name contains name, wrapped in % on both sides; a null name becomes
     * "%null%" through string concatenation. Eight columns are read by position 0 to 7.
     */
    public List<CustomerEntity> getCustomer(String name) {
    	
    	database = dbHelper.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("select ");
		query.append(DatabaseHelper.CUSTOMER_ID);
		query.append(", ");
		query.append(DatabaseHelper.CUSTOMER_NAMA);
		query.append(", ");
		query.append(DatabaseHelper.CUSTOMER_ALAMAT);
		query.append(", ");
		query.append(DatabaseHelper.CUSTOMER_JK);
		query.append(", ");
		query.append(DatabaseHelper.CUSTOMER_NOID);
		query.append(", ");
		query.append(DatabaseHelper.CUSTOMER_NOTELP);
		query.append(", ");
		query.append(DatabaseHelper.CUSTOMER_LAST_ORDER);
		query.append(",");
		query.append(DatabaseHelper.CUSTOMER_POINT);
		query.append(" from ");
		query.append(DatabaseHelper.TABLE_CUSTOMER);
		query.append(" where "+DatabaseHelper.CUSTOMER_NAMA+" like ? ");		
		
		
		Cursor cursor = database.rawQuery(query.toString(),new String[]{"%"+name+"%"});
		List<CustomerEntity> list = new ArrayList<CustomerEntity>();
		while (cursor.moveToNext()) {

			try {
				String kode = cursor.getString(0);
				String nama = cursor.getString(1);
				String alamat = cursor.getString(2);
				String jk = cursor.getString(3);
				String noid = cursor.getString(4);
				String notelp = cursor.getString(5);
				String last_order = cursor.getString(6);
				String point = cursor.getString(7);
				
				CustomerEntity r = new CustomerEntity();
				// The id is read as text and parsed; if parsing throws, the outer catch runs and
				// this row is not added to the list.
				r.setKode(Integer.parseInt(kode));
				r.setNama(nama);
				r.setAlamat(alamat);
				r.setJk(jk);
				r.setNoid(noid);
				r.setNotelp(notelp);
				r.setLast_order(last_order);
				try {
					// A null or non-numeric point value makes parseInt throw, so the customer gets
					// 0 points instead of being dropped.
					r.setPoint(Integer.parseInt(point));
				} catch (Exception e) {
					r.setPoint(0);
				}
				
				list.add(r);
			} catch (Exception e) {
				cursor.close();
				database.close();
			}
		}
		
		cursor.close();
		database.close();
		
    	return list;
    }
    
    public long insertOrder(ContentValues values) {
    	
    	database = dbHelper.getWritableDatabase();
		// Returns the new order row id, or -1 on failure.
		return database.insert(DatabaseHelper.TABLE_ORDER, null, values);
    }
    
    public boolean updateOrder(ContentValues values, String nomer) {
        
    	database = dbHelper.getWritableDatabase();
    	// Orders are keyed by their nomer text, bound as an argument; true only when a row with
    	// that nomer changed.
    	return database.update(DatabaseHelper.TABLE_ORDER, values, DatabaseHelper.ORDER_NOMER + "=?", new String[]{String.valueOf(nomer)}) > 0;
    }
    
    public boolean deleteOrder(String nomer) {
        
    	database = dbHelper.getWritableDatabase();
        // Deletes every order row with this nomer; true when at least one went.
        return database.delete(DatabaseHelper.TABLE_ORDER, DatabaseHelper.ORDER_NOMER + "=?", new String[]{String.valueOf(nomer)}) > 0;
    }
    
    /**
     * Returns order rows whose nomer or phone contains filter, sorted by start time, each with an
     * hours-running value computed in SQL. dari, sampai and status do not appear in the query, so
     * all statuses are returned. The select list yields nineteen columns read by position 0 to 18.
     */
    public List<RentalEntity> getOrderBy(String dari, String sampai, String filter,int status) {
    	
    	database = dbHelper.getReadableDatabase();
    	// The running time is the difference in Julian days between the current datetime, inserted
    	// as a literal, and the start date joined to the start time with a space, times 24: a
    	// difference of 1.5 days gives 36.0 hours. If the joined text is not a date SQLite
    	// understands, JulianDay gives NULL and getDouble then reads 0.0.
    	StringBuilder qtime = new StringBuilder();
    	
    	// lama sewa berjalan dalam jam
    	qtime.append("Cast ((JulianDay('"+DateUtil.getDatetime()+"') - JulianDay(");
    	qtime.append(DatabaseHelper.ORDER_TGL_PINJAM);
    	qtime.append("||' '||");
    	qtime.append(DatabaseHelper.ORDER_JAM_PINJAM);
    	qtime.append(")) * 24  As double) as jam");
    			
		StringBuilder query = new StringBuilder();
		query.append("select ");
		query.append(DatabaseHelper.ORDER_NOMER);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_NAMACUSTOMER);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_TELP);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_NOKTP);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_IDPRODUK);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_PRODUK);
		query.append(" , ");
		query.append(DatabaseHelper.ORDER_TGL_PINJAM);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_TGL_KEMBALI);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_JAM_PINJAM);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_JML);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_HARGA);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_BIAYA);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_NOMINAL);
		query.append(", ");
		// The running-time expression lands at position 13, which is why getDouble(13) below reads
		// hours.
		query.append(qtime);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_TANGGAL);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_STATUS);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_LAST_TIME);
		// Correlated subquery taking per from tbproduk for this order's product; it sits at
		// position 17 and is NULL, read as 0, when no product row matches.
		query.append(", (select per from tbproduk where id = a.idproduk)");
		query.append(", jam_kembali");
		query.append(" FROM ");
		query.append(DatabaseHelper.TABLE_ORDER);
		query.append(" a where (nomer like ? or ");
		query.append(DatabaseHelper.ORDER_NOMER);
		query.append(" like ? ");
		query.append("or ");
		query.append(DatabaseHelper.ORDER_TELP);
		query.append(" like ? or ");
		query.append(DatabaseHelper.ORDER_TELP);
		query.append(" like ?) ");
		// Sorting is by the start-time column's stored value, so for text times the order is
		// alphabetical, not by start date.
		query.append(" order by "+DatabaseHelper.ORDER_JAM_PINJAM);
		
		
		
		Log.d(TAG,"=== order "+query.toString());
		String like = "%"+filter+"%";
		Cursor cursor = database.rawQuery(query.toString(),new String[]{like, like, like, like});
		List<RentalEntity> list = new ArrayList<RentalEntity>();
		// rawQuery does not return null here, so this branch always runs and the close calls after
		// it always execute.
		if(cursor != null && !cursor.isClosed()){
			while (cursor.moveToNext()) {
				
				try {
					String nomer = cursor.getString(0);
					String cust = cursor.getString(1);
					String telp = cursor.getString(2);
					String ktp = cursor.getString(3);
					int id_produk = cursor.getInt(4);
					String produk = cursor.getString(5);
					String pinjam = cursor.getString(6);
					
					String kembali = cursor.getString(7);
					String jam_pinjam = cursor.getString(8);
					int jml = cursor.getInt(9);
					String harga = getAmount(cursor, 10);
					String biaya = getAmount(cursor, 11);
					String nominal = getAmount(cursor, 12);
					double jam_jalan = cursor.getDouble(13);
					
					String tanggal = cursor.getString(14);
					int status_order = cursor.getInt(15);
					String lasttime = cursor.getString(16);
					int per = cursor.getInt(17);
					
					RentalEntity r = new RentalEntity();
					r.setNomer(nomer);
					try {
						r.setCustomer(cust);
					} catch (Exception e) {
						r.setCustomer("");
					}
					try {
						r.setTelp(telp);
					} catch (Exception e) {
						r.setTelp("");
					}
					
					try {
						r.setNoktp(ktp);
					} catch (Exception e) {
						r.setNoktp("");
					}
					try {
						r.setId_produk(id_produk);
					} catch (Exception e) {
						r.setId_produk(0);
					}
					try {
						r.setProduk(produk);
					} catch (Exception e) {
						r.setProduk("");
					}
					try {
						r.setTgl_pinjam(pinjam);
					} catch (Exception e) {
						// If setting the start date throws, the return date is stored in its place
						// instead of an empty string.
						r.setTgl_pinjam(kembali);
					}
					r.setTgl_kembali(kembali);
					// jam_kembali is read at position 18 without a fallback, so a NULL is stored
					// as null.
					r.setJam_kembali(cursor.getString(18));
					try {
						r.setJam_pinjam(jam_pinjam);
					} catch (Exception e) {
						r.setJam_pinjam("");
					}
					try {
						r.setJml(jml);
					} catch (Exception e) {
						r.setJml(0);
					}
					try {
						r.setBiaya(new BigDecimal(biaya));
					} catch (Exception e) {
						r.setBiaya(BigDecimal.ZERO);
					}
					try {
						r.setHarga(new BigDecimal(harga));
					} catch (Exception e) {
						r.setHarga(BigDecimal.ZERO);
					}
					try {
						r.setNominal(new BigDecimal(nominal));
					} catch (Exception e) {
						r.setNominal(BigDecimal.ZERO);
					}
					try {
						r.setRunning_time(jam_jalan);
					} catch (Exception e) {
						r.setRunning_time(0);
					}
					
					try {
						r.setTanggal(tanggal);
					} catch (Exception e) {
						r.setTanggal("");
					}
					
					try {
						r.setStatus(status_order);
					} catch (Exception e) {
						r.setStatus(0);
					}
					r.setPer(per);
					try {
						r.setLasttime(lasttime);
					} catch (Exception e) {
						r.setLasttime("");
					}
					
					list.add(r);
				} catch (Exception e) {
					Log.d(TAG,"=== error : "+e);
					cursor.close();
					database.close();
				}
			}
		}
		
		cursor.close();
		database.close();
		
    	return list;
    }
    
    
    /**
     * Same nineteen-column query and mapping as getOrderBy, with an extra condition keeping only
     * orders whose status equals the given int.
     */
    public List<RentalEntity> getOrderSelesaiBy(String filter,int status) {
    	
    	database = dbHelper.getReadableDatabase();
    	StringBuilder qtime = new StringBuilder();
    	
    	// lama sewa berjalan dalam jam
    	qtime.append("Cast ((JulianDay('"+DateUtil.getDatetime()+"') - JulianDay(");
    	qtime.append(DatabaseHelper.ORDER_TGL_PINJAM);
    	qtime.append("||' '||");
    	qtime.append(DatabaseHelper.ORDER_JAM_PINJAM);
    	qtime.append(")) * 24  As double) as jam");
    			
		StringBuilder query = new StringBuilder();
		query.append("select ");
		query.append(DatabaseHelper.ORDER_NOMER);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_NAMACUSTOMER);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_TELP);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_NOKTP);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_IDPRODUK);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_PRODUK);
		query.append(" , ");
		query.append(DatabaseHelper.ORDER_TGL_PINJAM);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_TGL_KEMBALI);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_JAM_PINJAM);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_JML);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_HARGA);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_BIAYA);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_NOMINAL);
		query.append(", ");
		query.append(qtime);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_TANGGAL);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_STATUS);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_LAST_TIME);
		query.append(", (select per from tbproduk where id = tborder.idproduk)");
		query.append(", jam_kembali");
		query.append(" FROM ");
		query.append(DatabaseHelper.TABLE_ORDER);
		query.append(" where (nomer like ? or ");
		query.append(DatabaseHelper.ORDER_NOMER);
		query.append(" like ? ");
		query.append("or ");
		query.append(DatabaseHelper.ORDER_TELP);
		query.append(" like ? or ");
		query.append(DatabaseHelper.ORDER_TELP);
		query.append(" like ?) ");
		// The int status is joined into the SQL text after the bound LIKE arguments, so only four
		// arguments are bound below.
		query.append("and "+DatabaseHelper.ORDER_STATUS+" = "+status);
		query.append(" order by "+DatabaseHelper.ORDER_JAM_PINJAM);
		
		
		
		Log.d(TAG,"=== order selesai "+query.toString());
		String like = "%"+filter+"%";
		Cursor cursor = database.rawQuery(query.toString(),new String[]{like, like, like, like});
		List<RentalEntity> list = new ArrayList<RentalEntity>();
		if(cursor != null && !cursor.isClosed()){
			while (cursor.moveToNext()) {
				try {
					String nomer = cursor.getString(0);
					String cust = cursor.getString(1);
					String telp = cursor.getString(2);
					String ktp = cursor.getString(3);
					int id_produk = cursor.getInt(4);
					String produk = cursor.getString(5);
					String pinjam = cursor.getString(6);
					
					String kembali = cursor.getString(7);
					String jam_pinjam = cursor.getString(8);
					int jml = cursor.getInt(9);
					String harga = getAmount(cursor, 10);
					String biaya = getAmount(cursor, 11);
					String nominal = getAmount(cursor, 12);
					double jam_jalan = cursor.getDouble(13);
					
					String tanggal = cursor.getString(14);
					int status_order = cursor.getInt(15);
					String lasttime = cursor.getString(16);
					int per = cursor.getInt(17);
					
					RentalEntity r = new RentalEntity();
					r.setNomer(nomer);
					try {
						r.setCustomer(cust);
					} catch (Exception e) {
						r.setCustomer("");
					}
					try {
						r.setTelp(telp);
					} catch (Exception e) {
						r.setTelp("");
					}
					
					try {
						r.setNoktp(ktp);
					} catch (Exception e) {
						r.setNoktp("");
					}
					try {
						r.setId_produk(id_produk);
					} catch (Exception e) {
						r.setId_produk(0);
					}
					try {
						r.setProduk(produk);
					} catch (Exception e) {
						r.setProduk("");
					}
					try {
						r.setTgl_pinjam(pinjam);
					} catch (Exception e) {
						r.setTgl_pinjam(kembali);
					}
					r.setTgl_kembali(kembali);
					r.setJam_kembali(cursor.getString(18));
					try {
						r.setJam_pinjam(jam_pinjam);
					} catch (Exception e) {
						r.setJam_pinjam("");
					}
					try {
						r.setJml(jml);
					} catch (Exception e) {
						r.setJml(0);
					}
					try {
						r.setBiaya(new BigDecimal(biaya));
					} catch (Exception e) {
						r.setBiaya(BigDecimal.ZERO);
					}
					try {
						r.setHarga(new BigDecimal(harga));
					} catch (Exception e) {
						r.setHarga(BigDecimal.ZERO);
					}
					try {
						r.setNominal(new BigDecimal(nominal));
					} catch (Exception e) {
						r.setNominal(BigDecimal.ZERO);
					}
					try {
						r.setRunning_time(jam_jalan);
					} catch (Exception e) {
						r.setRunning_time(0);
					}
					
					try {
						r.setTanggal(tanggal);
					} catch (Exception e) {
						r.setTanggal("");
					}
					
					try {
						r.setStatus(status_order);
					} catch (Exception e) {
						r.setStatus(0);
					}
					r.setPer(per);
					try {
						r.setLasttime(lasttime);
					} catch (Exception e) {
						r.setLasttime("");
					}
					
					list.add(r);
				} catch (Exception e) {
					Log.d(TAG,"=== error : "+e);
					cursor.close();
					database.close();
				}
			}
		}
		
		cursor.close();
		database.close();
		
    	return list;
    }
    
    /**
     * Lists open orders only, those with status 0, with their running hours and the product's per
     * value. The query takes no arguments, so dari, sampai and filter do not affect the result.
     */
    public List<RentalEntity> getRunningRental(String dari, String sampai, String filter) {
    	
    	database = dbHelper.getReadableDatabase();
    	StringBuilder qtime = new StringBuilder();
    	
    	// lama sewa berjalan dalam jam
    	qtime.append("Cast ((JulianDay('"+DateUtil.getDatetime()+"') - JulianDay(a.");
    	qtime.append(DatabaseHelper.ORDER_TGL_PINJAM);
    	qtime.append("||' '||a.");
    	qtime.append(DatabaseHelper.ORDER_JAM_PINJAM);
    	qtime.append(")) * 24  As double) as jam");
    			
		StringBuilder query = new StringBuilder();
		query.append("select ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_NOMER);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_NAMACUSTOMER);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_TELP);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_NOKTP);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_IDPRODUK);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_PRODUK);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_TGL_PINJAM);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_TGL_KEMBALI);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_JAM_PINJAM);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_JML);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_HARGA);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_BIAYA);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_NOMINAL);
		query.append(", ");
		query.append(qtime);
		query.append(", ");
		query.append("b.");
		query.append(DatabaseHelper.PRODUK_PER);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_TANGGAL);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_STATUS);
		query.append(", ");
		query.append("a.");
		query.append(DatabaseHelper.ORDER_LAST_TIME);
		query.append(" FROM ");
		query.append(DatabaseHelper.TABLE_ORDER);
		// An inner join, so an order whose product id has no row in TABLE_PRODUK is left out
		// entirely.
		query.append(" a inner join ");
		query.append(DatabaseHelper.TABLE_PRODUK);
		query.append(" b on ");
		query.append("a."+DatabaseHelper.ORDER_IDPRODUK);
		query.append("=b.");
		query.append(DatabaseHelper.PRODUK_ID);
		query.append(" where ");
		query.append("a."+DatabaseHelper.ORDER_STATUS);
		query.append("=0 ");
		query.append("order by a."+DatabaseHelper.ORDER_JAM_PINJAM);
		
		Log.d(TAG,"=== order "+query.toString());
		Cursor cursor = database.rawQuery(query.toString(),null);
		List<RentalEntity> list = new ArrayList<RentalEntity>();
		// Both branches close the cursor and database.
		if(cursor != null && !cursor.isClosed()){
			while (cursor.moveToNext()) {
				
				String nomer = cursor.getString(0);
				String cust = cursor.getString(1);
				String telp = cursor.getString(2);
				String ktp = cursor.getString(3);
				int id_produk = cursor.getInt(4);
				String produk = cursor.getString(5);
				String pinjam = cursor.getString(6);
				
				String kembali = cursor.getString(7);
				String jam_pinjam = cursor.getString(8);
				int jml = cursor.getInt(9);
				String harga = getAmount(cursor, 10);
				String biaya = getAmount(cursor, 11);
				String nominal = getAmount(cursor, 12);
				double jam_jalan = cursor.getDouble(13);
				// This query's layout differs from getOrderBy: per is at position 14, and date,
				// status and last time follow at 15 to 17. Return date and jam_kembali are not
				// selected and stay unset on these entities.
				int per = cursor.getInt(14);
				
				String tanggal = cursor.getString(15);
				int status = cursor.getInt(16);
				String lasttime = cursor.getString(17);
				
				// Unlike getOrderBy, the cursor reads and getAmount calls above sit outside any
				// try, so a failing read ends the method with an exception rather than skipping
				// the row.
				RentalEntity r = new RentalEntity();
				r.setNomer(nomer);
				try {
					r.setCustomer(cust);
				} catch (Exception e) {
					r.setCustomer("");
				}
				try {
					r.setTelp(telp);
				} catch (Exception e) {
					r.setTelp("");
				}
				
				try {
					r.setNoktp(ktp);
				} catch (Exception e) {
					r.setNoktp("");
				}
				try {
					r.setId_produk(id_produk);
				} catch (Exception e) {
					r.setId_produk(0);
				}
				try {
					r.setProduk(produk);
				} catch (Exception e) {
					r.setProduk("");
				}
				try {
					r.setTgl_pinjam(pinjam);
				} catch (Exception e) {
					r.setTgl_pinjam(kembali);
				}
				try {
					r.setJam_pinjam(jam_pinjam);
				} catch (Exception e) {
					r.setJam_pinjam("");
				}
				try {
					r.setJml(jml);
				} catch (Exception e) {
					r.setJml(0);
				}
				try {
					r.setBiaya(new BigDecimal(biaya));
				} catch (Exception e) {
					r.setBiaya(BigDecimal.ZERO);
				}
				try {
					r.setHarga(new BigDecimal(harga));
				} catch (Exception e) {
					r.setHarga(BigDecimal.ZERO);
				}
				try {
					r.setNominal(new BigDecimal(nominal));
				} catch (Exception e) {
					r.setNominal(BigDecimal.ZERO);
				}
				try {
					r.setRunning_time(jam_jalan);
				} catch (Exception e) {
					r.setRunning_time(0);
				}
				
				try {
					r.setPer(per);
				} catch (Exception e) {
					r.setPer(0);
				}
				
				
				try {
					r.setTanggal(tanggal);
				} catch (Exception e) {
					r.setTanggal("");
				}
				
				try {
					r.setStatus(status);
				} catch (Exception e) {
					r.setStatus(0);
				}
				try {
					r.setLasttime(lasttime);
				} catch (Exception e) {
					r.setLasttime("");
				}
				
				
				list.add(r);
			}
			cursor.close();
			database.close();
		}
		else{
			cursor.close();
			database.close();
		}
		
		
		
    	return list;
    }
    
    /**
     * Totals nominal per product over finished orders, those with status 1, whose return date lies
     * between dari and sampai inclusive. The grouping gives one entity per product id and name
     * pair.
     */
    public List<LREntity> getRentalFinish(String dari, String sampai, String filter) {
    	
    	database = dbHelper.getReadableDatabase();
    			
		StringBuilder query = new StringBuilder();
		query.append("select ");
		query.append(DatabaseHelper.ORDER_IDPRODUK);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_PRODUK);
		query.append(", ");
		query.append("SUM(");
		query.append(DatabaseHelper.ORDER_NOMINAL);
		query.append(") as nom");
		query.append(" FROM ");
		query.append(DatabaseHelper.TABLE_ORDER);
		query.append(" where (");
		query.append(DatabaseHelper.ORDER_TGL_KEMBALI);
		// The bounds are compared as text, so they only work when dari, sampai and the stored
		// return dates share one fixed-width format; equal strings count as inside the range.
		query.append(">= ? and ");
		query.append(DatabaseHelper.ORDER_TGL_KEMBALI);
		query.append(" <= ?) and ");
		query.append(DatabaseHelper.ORDER_STATUS);
		query.append("=1 group by ");
		query.append(DatabaseHelper.ORDER_IDPRODUK);
		query.append(", ");
		query.append(DatabaseHelper.ORDER_PRODUK);
		
		Log.d(TAG,"=== order selesai "+query.toString());
		Cursor cursor = database.rawQuery(query.toString(),
				new String[]{String.valueOf(dari), String.valueOf(sampai)});
		List<LREntity> list = new ArrayList<LREntity>();
		if(cursor != null && !cursor.isClosed()){
			while (cursor.moveToNext()) {
				try {
					int id = cursor.getInt(0);
					String item = cursor.getString(1);
					// Two orders with nominal 20000 and 15000 for one product give a single row
					// with total "35000"; a SUM over only NULLs gives NULL, which ends up as ZERO
					// below.
					String total = getAmount(cursor, 2);
					
					LREntity r = new LREntity();
					r.setId(id);
					try {
						// The product id fills both id and id_item, as the query yields no
						// separate row id.
						r.setId_item(id);
					} catch (Exception e) {
						r.setId_item(0);
					}
					try {
						r.setItem(item);
					} catch (Exception e) {
						r.setItem("");
					}
					try {
						r.setTotal(new BigDecimal(total));
					} catch (Exception e) {
						r.setTotal(BigDecimal.ZERO);
					}
					
					list.add(r);
				} catch (Exception e) {
					cursor.close();
					database.close();
				}
			}
		}
		
		cursor.close();
		database.close();
		
    	return list;
    }
    
    /**
     * Returns the highest nomer among orders whose date column contains today's date text, or an
     * empty string when there is none.
     */
    public String getLastOrder() {
    	
    	database = dbHelper.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("select ");
		query.append(DatabaseHelper.ORDER_NOMER);
		query.append(" from ");
		query.append(DatabaseHelper.TABLE_ORDER);
		// Today's date is written straight into the LIKE pattern with % on both sides. nomer is
		// sorted as text in descending order, so "9" comes before "10" unless numbers share a
		// fixed width.
		query.append(" where "+DatabaseHelper.ORDER_TANGGAL+" LIKE '%"+DateUtil.getDateStandart()+"%' order by nomer desc limit 1");	
		Log.d(TAG,"get Last No Order: "+query);
		
		Cursor cursor = database.rawQuery(query.toString(),null);
		
		// The empty string is what callers get when no order exists for today; a row with a NULL
		// nomer returns null instead.
		String no_order = "";
		try {
			if (cursor.moveToFirst()) {
				no_order = cursor.getString(0);				
			}
		}finally{
			cursor.close();
			database.close();
		}
		
    	return no_order;
    }
    
    public long insertOrderDtl(ContentValues values) {
    	
    	database = dbHelper.getWritableDatabase();
		// Returns the new detail row id, or -1 on failure.
		return database.insert(DatabaseHelper.TABLE_ORDERDTL, null, values);
    }
    
    public boolean updateOrderDtl(ContentValues values, String nomer) {
        
    	database = dbHelper.getWritableDatabase();
    	// Updates every detail row under this order number, whatever its product.
    	return database.update(DatabaseHelper.TABLE_ORDERDTL, values, DatabaseHelper.ORDERDTL_NOMER + "=?", new String[]{String.valueOf(nomer)}) > 0;
    }
    
    public boolean updateOrderDtl(ContentValues values, String nomer, int id_produk) {
        
    	database = dbHelper.getWritableDatabase();
    	// Narrows the update to one product within the order; nomer is bound, while the int
    	// product id is joined into the clause.
    	return database.update(DatabaseHelper.TABLE_ORDERDTL, values, DatabaseHelper.ORDERDTL_NOMER + "=? and "+DatabaseHelper.ORDERDTL_IDPRODUK+"="+id_produk, new String[]{String.valueOf(nomer)}) > 0;
    }
    
    public boolean deleteOrderDtl(String nomer) {
        
    	database = dbHelper.getWritableDatabase();
        // Removes every detail row for the order number; true when at least one existed.
        return database.delete(DatabaseHelper.TABLE_ORDERDTL, DatabaseHelper.ORDERDTL_NOMER + "=?", new String[]{String.valueOf(nomer)}) > 0;
    }
    
    public boolean deleteOrderDtlPerProduk(String nomer, int id_produk) {
        
    	database = dbHelper.getWritableDatabase();
        // Removes only the detail rows for this product under this order number.
        return database.delete(DatabaseHelper.TABLE_ORDERDTL, DatabaseHelper.ORDERDTL_NOMER + "=? and "+DatabaseHelper.ORDERDTL_IDPRODUK+"="+id_produk, new String[]{String.valueOf(nomer)}) > 0;
    }
    
    /**
     * Lists the detail rows of one order, matched exactly on its number. Six columns are read by
     * position: number, product id, product name, quantity, cost and run.
     */
    public List<RentalProdukEntity> getOrderDtlPerNomer(String nama_nomer) {
    	
    	database = dbHelper.getReadableDatabase();
		StringBuilder query = new StringBuilder();
		query.append("select ");
		query.append(DatabaseHelper.ORDERDTL_NOMER);
		query.append(", ");
		query.append(DatabaseHelper.ORDERDTL_IDPRODUK);
		query.append(", ");
		query.append(DatabaseHelper.ORDERDTL_PRODUK);
		query.append(", ");
		query.append(DatabaseHelper.ORDERDTL_JML);
		query.append(" , ");
		query.append(DatabaseHelper.ORDERDTL_BIAYA);
		query.append(", ");
		query.append(DatabaseHelper.ORDERDTL_RUN);
		query.append(" FROM ");
		query.append(DatabaseHelper.TABLE_ORDERDTL);
		query.append(" where ");
		query.append(DatabaseHelper.ORDERDTL_NOMER);
		query.append(" = ?");
		
		Log.d(TAG,"=== orderdtl "+query.toString());
		Cursor cursor = database.rawQuery(query.toString(),new String[]{String.valueOf(nama_nomer)});
		
		List<RentalProdukEntity> list = new ArrayList<RentalProdukEntity>();
		if(cursor != null && !cursor.isClosed()){
			while (cursor.moveToNext()) {
				try {
					String nomer = cursor.getString(0);
					int id_produk = cursor.getInt(1);
					String produk = cursor.getString(2);
					
					int jml = cursor.getInt(3);
					String biaya = getAmount(cursor, 4);
					int runn = cursor.getInt(5);
					
					RentalProdukEntity r = new RentalProdukEntity();
					r.setNomer(nomer);
					r.setId_produk(id_produk);
					r.setProduk(produk);
					r.setJml(jml);
					r.setRun(runn);
					
					try {
						r.setBiaya(new BigDecimal(biaya));
					} catch (Exception e) {
						r.setBiaya(BigDecimal.ZERO);
					}
					
					// The date timer is always today's standard date string from DateUtil, not a
					// value read from the database.
					r.setDate_timer(DateUtil.getDateStandart());
					list.add(r);
				} catch (Exception e) {
					cursor.close();
					database.close();
				}
			}
		}
		
		
		cursor.close();
		database.close();
		
    	return list;
    }
}
