/*
 * Builds the question database from the questions.sql asset the first time it is created, then
 * reads question rows back as Test objects. openDataBase must run before either lookup, because
 * both go through query, which reads the database that openDataBase stores. Results are ordered by
 * the ID column.
 */
package com.test.theory.portogaistestcar.Data;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.test.theory.portogaistestcar.utility.Test;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Scanner;

/**
 * The questions, created from assets/questions.sql when the database is first opened.
 */
public class DataHelper extends SQLiteOpenHelper {
    private final Context context;
    private SQLiteDatabase myDataBase;

    public DataHelper(Context context) {
        super(context, "questions.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        try (Scanner in = new Scanner(context.getAssets().open("questions.sql"), "UTF-8")) {
            // The \A delimiter makes next() return the whole asset at once. Splitting on a
            // semicolon that ends a line, with optional spaces before the newline, yields one
            // statement per piece, and blank pieces such as the text after the last semicolon are
            // skipped.
            for (String sql : in.useDelimiter("\\A").next().split(";\\s*\n")) {
                if (!sql.trim().isEmpty()) {
                    db.execSQL(sql);
                }
            }
        } catch (IOException e) {
            // onCreate cannot throw IOException, so a missing or unreadable asset is rethrown
            // unchecked and database creation fails.
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public void openDataBase() {
        myDataBase = getReadableDatabase();
    }

    public Test getAllQuestion(int id) {
        // Uses the first match, so an id with no row makes get(0) throw IndexOutOfBoundsException.
        return query("ID = ?", id).get(0);
    }

    /**
     * The questions of test number, in order.
     */
    public ArrayList<Test> getAllQuestionC(int number) {
        return query("Test = ?", number);
    }

    private ArrayList<Test> query(String where, int value) {
        ArrayList<Test> list = new ArrayList<>();
        // The int is bound as a string argument.
        try (Cursor c = myDataBase.query("question", null, where, new String[]{"" + value}, null, null, "ID")) {
            while (c.moveToNext()) {
                // Column 1 is skipped, and columns 0 and 2 to 9 fill the Test constructor in
                // order.
                list.add(new Test(c.getInt(0), c.getString(2), c.getString(3), c.getString(4), c.getString(5),
                        c.getString(6), c.getString(7), c.getString(8), c.getString(9)));
            }
        }
        return list;
    }
}
