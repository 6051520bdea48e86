/*
 * Manages a prepackaged SQLite file shipped in assets alongside the database opened through
 * SQLiteOpenHelper. createDataBase checks whether the asset copy already exists under dbPath and,
 * if not, copies it there byte for byte. openDataBase then opens that copy read-only into the
 * database field, and close releases it together with the helper's own connection. onCreate and
 * onUpgrade create the watch table in the helper's database, whose schema version is 4.
 */
package com.rendavan.hospital.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import com.rendavan.hospital.libcommon.Constant;

import unnamed.Logger;

public class DataBaseHelper extends SQLiteOpenHelper{
    private String logTag = getClass().getSimpleName();
    /**
     * Read-only connection to the copied file; set only by openDataBase and null until then.
     */
    private SQLiteDatabase database;
    private Context context;
    // 数据库文件，放在assets目录下
    public String dbName = "symptom_list.db";//数据库名字
    public String dbPath;

    public DataBaseHelper(Context context) {
        super(context, Constant.DATABASE_NAME, null, 4);
        this.context = context;
        // From API 17 the app's data directory comes from ApplicationInfo; earlier releases use
        // the fixed /data/data/<package> layout. Either way dbPath ends with a slash, so dbName
        // can be appended directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            dbPath = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            dbPath = "/data/data/" + context.getPackageName() + "/databases/";
        }
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        //当Database第一次被创建的时候调用的onCreate()方法，我们通常会在这里创建表，添加一些初始化数据。
        //create new table
        db.execSQL(CreateTableSentence.getSqlCreateTableWatch());
        db.execSQL(CreateTableSentence.getSqlCreateTableWatch());
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        //在数据库的版本发生变化的时候被系统调用
        //我们通过用户提供的版本号来解决应用更新时数据库表结构发生的变化。
        //如果采用上一个版本，则判断此情况然后执行新增加表的sql语句。
        if(oldVersion < 4) {
            db.execSQL(CreateTableSentence.getSqlCreateTableWatch());
            Logger.logWarn(logTag, "sql:" + CreateTableSentence.getSqlCreateTableWatch());
        }
    }
    /**
     * 创建数据库，如果数据库已经存在则直接使用,否则创建数据库
     * @throws IOException
     */
    public void createDataBase() throws IOException {
        //判断数据库是否存在
        boolean dbExist = this.checkDataBase();
        Logger.logInfo(logTag, "dbExist: " + dbExist);
        if (!dbExist) {
            // Opening the helper's database first makes the databases directory exist, so the
            // FileOutputStream in copyDataBase can create its file inside it.
            this.getReadableDatabase();
            try {
                copyDataBase();
            } catch (IOException e) {
                // A failed copy surfaces as an Error, not an IOException, so callers catching only
                // IOException will not catch it.
                throw new Error("Error copying database");
            }
        }
    }

    /**
     * 判断数据库是否存在
     * @return false or true
     */
    private boolean checkDataBase() {
        Logger.logInfo(logTag, "checkDataBase");
        SQLiteDatabase checkDb = null;
        try {
            String myPath = dbPath + dbName;
            // A missing file, or one that cannot be opened as SQLite, throws SQLiteException and
            // leaves checkDb null, which createDataBase treats as absent.
            checkDb = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);

        } catch (SQLiteException e) {
            // 还没创建数据库
        }
        if (checkDb != null) {
            checkDb.close();
        }
        return checkDb != null ? true : false;
    }

    /**
     * 复制数据库到手机指定文件夹下
     *
     * @throws IOException
     */
    private void copyDataBase() throws IOException {
        Logger.logInfo(logTag, "copyDataBase");
        InputStream myInput = context.getAssets().open(dbName);
        String outFileName = dbPath + dbName;
        OutputStream myOutput = new FileOutputStream(outFileName);
        byte[] buffer = new byte[1024];
        int length;
        // read returns -1 at end of stream, which ends the loop; each write uses only the length
        // actually read, so the last partial chunk is not padded.
        while ((length = myInput.read(buffer)) > 0) {
            myOutput.write(buffer, 0, length);
        }
        myOutput.flush();
        myOutput.close();
        myInput.close();
    }

    public void openDataBase() throws SQLException {
        Logger.logInfo(logTag, "openDataBase");
        String myPath = dbPath + dbName;
        database = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
    }
    @Override
    public synchronized void close() {
        if (database != null) {
            database.close();
        }
        super.close();
    }
}
