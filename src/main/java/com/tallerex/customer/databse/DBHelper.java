/*
 * Keeps a shopping cart and a search history in a local SQLite database through one
 * SQLiteOpenHelper. The helper creates both tables on first use and drops and recreates them when
 * the schema version rises. Cart rows store every item detail as text under an autoincrement id.
 * Callers add rows, change only the quantity, read all rows back as CartModel objects, or remove
 * one row or all of them. Search titles go through the same add, read, update and delete cycle in
 * their own table. Each method fetches the database from the helper itself, so no call order is
 * required.
 */
package com.tallerex.customer.databse;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.tallerex.customer.bean.CartModel;
import com.tallerex.customer.bean.SearchModel;

import java.util.ArrayList;
import java.util.List;

public class DBHelper extends SQLiteOpenHelper {
    /**
     * Changing this file name makes the helper create a new, empty database instead of opening the
     * existing one.
     */
    public static final String DATABASE_NAME = "XLFoodies.db";
    public static final String TABLE_NAME = "CartData";
    public static final String TABLE_NAME_SEARCH = "SearchData";

    /**
     * These constants must equal the column names written literally in the onCreate SQL. Inserts,
     * queries and updates use the constants, so renaming in only one place makes them refer to a
     * column that does not exist. Spellings such as itemsearves are the real column names.
     */
    public static final String COLUMN_ID                       = "id";
    public static final String COLUMN_USERID                    = "userid";
    public static final String COLUMN_RESTAURANTID              = "restaurantid";
    public static final String COLUMN_RESTAURANTNAME            = "restaurantname";
    public static final String COLUMN_ITEMID                    = "itemid";
    public static final String COLUMN_ITEMNAME                  = "itemname";
    public static final String COLUMN_ITEMQUANTITY              = "itemquantity";
    public static final String COLUMN_ITEMPRICE                 = "itemprice";
    public static final String COLUMN_ITEMPREPTIME              = "itempreptime";
    public static final String COLUMN_ITEMIMAGE                 = "itemimage";
    public static final String COLUMN_ITEMCOVERPHOTO            = "itemcoverphoto";
    public static final String COLUMN_ITEMSERVES                = "itemsearves";
    public static final String COLUMN_ITEMESTWEIGHT             = "itemestweight";
    public static final String COLUMN_ITEMDESCRIPTION           = "itemedescription";
    public static final String COLUMN_ITEMINGREDIENTS           = "itemeingredients";
    public static final String COLUMN_ITEMOPTIONS               = "itemoptions";
    public static final String COLUMN_ITEMOPTIONSPRICE          = "itemoptionsprice";

    /**
     * These must likewise match the search table SQL in onCreate, including the capitalised names
     * used in the delete and update where clauses.
     */
    public static final String COLUMN_ID_SEARCH                 = "SearchId";
    public static final String COLUMN_SEARCH_TITLE              = "SearchTitle";

    /**
     * Count totals the rows read by getBasketItemList and is only used in log output. As an
     * instance field it keeps growing across calls on the same helper: after two reads of a
     * three-row cart it is 6.
     */
    int Count = 0, CountSearch = 0;

    public DBHelper(Context context) {
        // Version 2 is what drives onUpgrade. A device holding an older version runs it on first
        // open, so raising this number wipes both tables.
        super(context, DATABASE_NAME, null, 2);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // id is the only integer column; quantity, price and every other cart value are stored as
        // text, so any arithmetic on them must parse the strings first.
        db.execSQL("create table "+TABLE_NAME+
                "(id integer PRIMARY KEY AUTOINCREMENT , userid text,restaurantid text,restaurantname text, itemid text,itemname text,itemquantity text,itemprice text,itempreptime text,itemimage text,itemcoverphoto text,itemsearves text,itemestweight text,itemedescription text,itemeingredients text,itemoptions text,itemoptionsprice text)");

        // SearchTitle has no unique constraint, so the same search can be stored several times.
        db.execSQL("create table "+TABLE_NAME_SEARCH+
                "(SearchId integer PRIMARY KEY AUTOINCREMENT ,SearchTitle  text)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int i, int i1) {
        // Both tables are dropped before being recreated, so saved cart and search rows do not
        // survive a version change.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + TABLE_NAME_SEARCH);
        onCreate(sqLiteDatabase);
    }


    /**
     * Inserts one cart row, with the id assigned by AUTOINCREMENT rather than passed in. Nothing
     * checks for an existing row with the same itemid, so adding an item twice gives two rows.
     */
    public boolean insertData(String userid, String restaurantid, String restaurantname,
                              String itemid, String itemname, String itemqty,
                              String itemprice, String itempreptime, String itemimage,
                              String itemcoverphoto, String itemsearves, String itemestweight,
                              String itemedescription, String itemeingredients,String itemoptions,
                              String itemoptionsprice) {
        /** Get Database */
        SQLiteDatabase db = this.getWritableDatabase();

        /** Set Value to insert */
        ContentValues contentValues = new ContentValues();
        // Values are matched to columns by parameter position. Swapping two String arguments at a
        // call site still compiles but stores each value in the other's column.
        contentValues.put(COLUMN_USERID, userid);
        contentValues.put(COLUMN_RESTAURANTID, restaurantid);
        contentValues.put(COLUMN_RESTAURANTNAME, restaurantname);
        contentValues.put(COLUMN_ITEMID, itemid);
        contentValues.put(COLUMN_ITEMNAME, itemname);
        contentValues.put(COLUMN_ITEMQUANTITY, itemqty);
        contentValues.put(COLUMN_ITEMPRICE, itemprice);
        contentValues.put(COLUMN_ITEMPREPTIME, itempreptime);
        contentValues.put(COLUMN_ITEMIMAGE, itemimage);
        contentValues.put(COLUMN_ITEMCOVERPHOTO, itemcoverphoto);
        contentValues.put(COLUMN_ITEMSERVES, itemsearves);
        contentValues.put(COLUMN_ITEMESTWEIGHT, itemestweight);
        contentValues.put(COLUMN_ITEMDESCRIPTION, itemedescription);
        contentValues.put(COLUMN_ITEMINGREDIENTS, itemeingredients);
        contentValues.put(COLUMN_ITEMOPTIONS, itemoptions);
        contentValues.put(COLUMN_ITEMOPTIONSPRICE, itemoptionsprice);

        /** Insert Data */
        db.insert(TABLE_NAME, null, contentValues);
        Log.e("DatabaseInsertItem", "userid==>" + userid);
        Log.e("DatabaseInsertItem", "restaurantid==>" + restaurantid);
        Log.e("DatabaseInsertItem", "restaurantname==>" + restaurantname);
        Log.e("DatabaseInsertItem", "itemid==>" + itemid);
        Log.e("DatabaseInsertItem", "itemname==>" + itemname);
        Log.e("DatabaseInsertItem", "itemqty==>" + itemqty);
        Log.e("DatabaseInsertItem", "itemprice==>" + itemprice);
        Log.e("DatabaseInsertItem", "itempreptime==>" + itempreptime);
        Log.e("DatabaseInsertItem", "itemimage==>" + itemimage);
        Log.e("DatabaseInsertItem", "itemcoverphoto==>" + itemcoverphoto);
        Log.e("DatabaseInsertItem", "itemsearves==>" + itemsearves);
        Log.e("DatabaseInsertItem", "itemestweight==>" + itemestweight);
        Log.e("DatabaseInsertItem", "itemedescription==>" + itemedescription);
        Log.e("DatabaseInsertItem", "itemeingredients==>" + itemeingredients);
        Log.e("DatabaseInsertItem", "itemoptions==>" + itemoptions);
        Log.e("DatabaseInsertItem", "COLUMN_ITEMOPTIONSPRICE==>" + itemoptionsprice);
        // True is returned in every case. db.insert signals failure by returning -1 rather than
        // throwing, and that result is not read here.
        return true;
    }

    /**
     * Appends a title as a new row and returns true whatever db.insert reports. Duplicates and
     * null titles are accepted because the column has no constraints.
     */
    public boolean insertSearchData(String searchTitle) {
        /** Get Database */
        SQLiteDatabase db = this.getWritableDatabase();

        /** Set Value to insert */
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_SEARCH_TITLE, searchTitle);

        /** Insert Data */
        db.insert(TABLE_NAME_SEARCH, null, contentValues);

        Log.e("DatabaseSearchTitle", "title==>" + searchTitle);
        return true;
    }

    /**
     * Returns one SearchModel per row, or an empty list when moveToFirst finds no rows. With no
     * ORDER BY, the order is whatever SQLite returns.
     */
    public List<SearchModel> getSearchItemList() {
        SQLiteDatabase db2 = this.getReadableDatabase();

        ArrayList<SearchModel> arrayList = new ArrayList<>();
        Cursor res = db2.rawQuery("select * from " + TABLE_NAME_SEARCH, null);
        if (res.moveToFirst()) {
            do {
                CountSearch++;
                // The integer id is read as text and parsed back. getColumnIndex gives -1 for an
                // unknown name, so the constant must match the schema.
                int SearchID = Integer.parseInt(res.getString(res.getColumnIndex(DBHelper.COLUMN_ID_SEARCH)));
                String SearchTitle = res.getString(res.getColumnIndex(DBHelper.COLUMN_SEARCH_TITLE));

                Log.e("DBHelpersize", "SearchModel Data " + SearchID + " , " + SearchTitle);

                SearchModel tableDetails = new SearchModel(SearchID, SearchTitle);
                arrayList.add(tableDetails);

            } while (res.moveToNext());
        }
        // Only the cursor is closed; the database itself stays open for later calls.
        res.close();
        return arrayList;
    }


    /**
     * Builds one CartModel per cart row. When the table is empty, moveToFirst is false and the
     * list comes back empty.
     */
    public List<CartModel> getBasketItemList() {
        SQLiteDatabase db2 = this.getReadableDatabase();

        ArrayList<CartModel> arrayList = new ArrayList<>();
        Log.e("DBHelpersiz", arrayList.size() + "<==alSize");
        Cursor res = db2.rawQuery("select * from " + TABLE_NAME, null);
        if (res.moveToFirst()) {
            do {
                Count = Count + 1;
                Log.e("DBHelpersiz", "Count=>" + Count);

                // SQLite hands back the integer id as decimal text, for example "12", which
                // parseInt turns into 12. This is the id that deleteData and updateCart expect.
                int ID = Integer.parseInt(res.getString(res.getColumnIndex(DBHelper.COLUMN_ID)));
                String UserID = res.getString(res.getColumnIndex(DBHelper.COLUMN_USERID));
                String RestaurantID = res.getString(res.getColumnIndex(DBHelper.COLUMN_RESTAURANTID));
                String RestaurantName = res.getString(res.getColumnIndex(DBHelper.COLUMN_RESTAURANTNAME));
                String ItemID = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMID));
                String ItemName = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMNAME));
                String ItemQuantity = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMQUANTITY));
                String ItemPrice = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMPRICE));
                String ItemPrepTime = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMPREPTIME));
                String ItemImage = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMIMAGE));
                String ItemCoverPhoto = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMCOVERPHOTO));
                String ItemServes = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMSERVES));
                String ItemEstWeight = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMESTWEIGHT));
                String ItemDescription = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMDESCRIPTION));
                String ItemIngredient = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMINGREDIENTS));
                String ItemOptions = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMOPTIONS));
                String ItemOptionsPrice = res.getString(res.getColumnIndex(DBHelper.COLUMN_ITEMOPTIONSPRICE));

                Log.e("DBHelpersize", "Geted Data " + ID + " , " + UserID + " , "+RestaurantID +" , "+RestaurantName +" , "+
                ItemID+" , "+ItemName+" , "+ItemQuantity+" , " +ItemPrice+" , "+ItemPrepTime+" , "+ItemImage+" , "+
                        ItemCoverPhoto+" , "+ItemServes+" , "+ItemEstWeight+ "," +
                        ItemDescription+" , "+ItemIngredient+" , "+ItemOptions+" , "+ItemOptionsPrice);

                // Values are passed in the table's column order, id first, matching the argument
                // order of insertData after the id.
                CartModel tableDetails = new CartModel(ID,UserID,RestaurantID,RestaurantName,
                        ItemID,ItemName,ItemQuantity,ItemPrice,ItemPrepTime,ItemImage,
                        ItemCoverPhoto,ItemServes,ItemEstWeight,ItemDescription,ItemIngredient,ItemOptions,ItemOptionsPrice);
                arrayList.add(tableDetails);

            } while (res.moveToNext());
        }
        res.close();
        return arrayList;
    }

    /**
     * Deletes the cart row with this id and returns the number of rows removed: 1 on a match, 0
     * otherwise, since id is the primary key. A null id fails with NullPointerException when it is
     * unboxed for Integer.toString.
     */
    public Integer deleteData (Integer id) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME, "id = ? ", new String[] {Integer.toString(id)});
    }

    /**
     * Works like deleteData on the search table, keyed by SearchId.
     */
    public Integer deleteSearchDataItem(Integer searchId) {
        SQLiteDatabase db = this.getWritableDatabase();
        return db.delete(TABLE_NAME_SEARCH, "SearchId = ? ", new String[] {Integer.toString(searchId)});
    }

    /**
     * Empties the cart table but keeps it in place. Because of AUTOINCREMENT, old ids are not
     * reused: after rows 1 to 3 are cleared, the next insert gets id 4.
     */
    public void delete() {
        SQLiteDatabase db= this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_NAME);
    }
    /**
     * Empties the search table in the same way, and its ids are likewise not reused.
     */
    public void deleteSearchTable() {
        SQLiteDatabase db= this.getWritableDatabase();
        db.execSQL("delete from "+ TABLE_NAME_SEARCH);
    }

    /**
     * Sets the quantity text of the cart row with this id and leaves the other columns unchanged.
     * An id with no row updates nothing, yet the method still returns true.
     */
    public boolean updateCart(String productQty, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ITEMQUANTITY, productQty);

        db.update(TABLE_NAME, contentValues, "id = ? ", new String[] {Integer.toString(id)} );
        Log.e("updateQty", "productQty==>" + productQty);
        Log.e("updateQty", "id==>" + id);
        return true;
    }

    /**
     * Replaces the title of one search row, passed in as productQty, and returns true even when no
     * row matches.
     */
    public boolean updateSearchTitle(String productQty, int id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_SEARCH_TITLE, productQty);

        db.update(TABLE_NAME_SEARCH, contentValues, "SearchId = ? ", new String[] {Integer.toString(id)} );
        Log.e("updateTitle", "updateTitle==>" + productQty);
        Log.e("updateTitle", "updateTitleid==>" + id);
        return true;
    }
    /**
     * Matches on itemid rather than the row id, so every cart row with that itemid gets the new
     * quantity. If two rows share itemid "7", both change.
     */
    public boolean updateCartByItemId(String productQty, String id) {
        SQLiteDatabase db = this.getWritableDatabase();
        ContentValues contentValues = new ContentValues();
        contentValues.put(COLUMN_ITEMQUANTITY, productQty);

        db.update(TABLE_NAME, contentValues, "itemid = ? ", new String[] {id} );
        Log.e("updateQty", "productQty==>" + productQty);
        Log.e("updateQty", "id==>" + id);
        return true;
    }

}
