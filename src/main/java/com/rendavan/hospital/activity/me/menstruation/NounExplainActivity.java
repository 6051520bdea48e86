/*
 * Shows a list of question-and-answer pairs chosen by the type extra: type 1 gives three
 * temperature entries and type 2 three weight entries, both from string resources, while type 3
 * reads one symptom's texts from a local SQLite table by the Code extra and builds three questions
 * around the SymptomName extra. The adapter is built over the items list before initData fills it,
 * so additions land in the list it shows.
 */
package com.rendavan.hospital.activity.me.menstruation;

import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;

import com.rendavan.hospital.R;
import com.rendavan.hospital.adapter.me.NounExplainRlvAdapter;
import com.rendavan.hospital.db.DataBaseHelper;
import com.rendavan.hospital.libcommon.base.baseActivity.BaseActivity;
import com.rendavan.hospital.model.me.NounExplainRlvModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import unnamed.AppContext;
import unnamed.Logger;

public class NounExplainActivity extends BaseActivity {

    @BindView(R.id.rlv_noun_explain)
    RecyclerView rlvNounExplain;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout refreshLayout;

    private List<NounExplainRlvModel> items = new ArrayList<>();
    private NounExplainRlvAdapter adapter;
    /**
     * Zero when the intent has no extras or no type; no case then matches, so the list stays empty
     * and no title is set.
     */
    private int type;
    private String code;
    private DataBaseHelper dbHelper;//SQLite 数据库
    private String symptomName;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_noun_explain);
        readExtras();

        // initRecyclerView must run before initData, because the symptom path calls
        // adapter.setNewData and needs the adapter to exist.
        initRecyclerView();
        initData();
        initRefreshLayout();

    }

    private void readExtras() {
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            type = extras.getInt("type");
            code = extras.getString("Code");
            symptomName = extras.getString("SymptomName");
        }
    }

    private void initRefreshLayout() {
        refreshLayout.setEnableOverScrollDrag(true);
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadMore(false);
    }

    private void initData() {
        bindExitButton();
        switch (type) {
            case 1:
                setTopBarTitle("体温参考");
                items.add(new NounExplainRlvModel(AppContext.getString(R.string.temperature_what_title),
                        AppContext.getString(R.string.basal_BBT)));
                items.add(new NounExplainRlvModel(AppContext.getString(R.string.health_standard_title),
                        AppContext.getString(R.string.health_standard)));
                items.add(new NounExplainRlvModel(AppContext.getString(R.string.record_temperature_title),
                        AppContext.getString(R.string.record_temperature)));

                break;
            case 2:
                setTopBarTitle("体重参考");
                items.add(new NounExplainRlvModel(AppContext.getString(R.string.weight_what_title), AppContext.getString(R.string.weight_what)));
                items.add(new NounExplainRlvModel(AppContext.getString(R.string.weight_standard_title), AppContext.getString(R.string.weight_standard)));
                items.add(new NounExplainRlvModel(AppContext.getString(R.string.china_standard_title), AppContext.getString(R.string.china_standard)));
                break;
            case 3:
                setTopBarTitle("症状说明");
                loadSymptomFromDb();
                break;

        }
    }

    private void initRecyclerView() {
        adapter = new NounExplainRlvAdapter(R.layout.item_rlv_noun_explain, items);
        rlvNounExplain.setLayoutManager(new LinearLayoutManager(this));
        rlvNounExplain.setAdapter(adapter);
    }

    /**
     * 从数据库加载数据
     */
    private void loadSymptomFromDb() {
        items.clear();
        dbHelper = new DataBaseHelper(this);
        try {
            dbHelper.createDataBase();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // 确保数据库是可以打开的
        try {
            dbHelper.openDataBase();
        } catch (SQLException sqle) {
            throw sqle;
        }
        // 进行类似SQL的查询
        SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(dbHelper.dbPath + dbHelper.dbName, null);
        Logger.logWarn(className, "" + db);
        // Selects rows of the symptom table whose key equals the Code extra.
        Cursor cursor = db.query("symptom", new String[]{"key", "nounExplain", "reason", "solve"}, "key=? ", new String[]{code}, null,
                null, null);
        // Every matching row overwrites the three strings, so with two matches the second row's
        // texts are shown; with none the strings stay empty and three items are still added.
        boolean next = cursor.moveToFirst();
        String nounExplain = "";
        String reason = "";
        String solve = "";
        while (next) {
            nounExplain = cursor.getString(cursor.getColumnIndex("nounExplain"));
            Logger.logWarn(className, "nounExplain:" + nounExplain);
            reason = cursor.getString(cursor.getColumnIndex("reason"));
            solve = cursor.getString(cursor.getColumnIndex("solve"));
            next = cursor.moveToNext();
        }
        // The three titles ask what the symptom is, what causes it and how to relieve it, each
        // built from symptomName.
        items.add(new NounExplainRlvModel("什么是" + symptomName + "？", nounExplain));
        items.add(new NounExplainRlvModel("导致" + symptomName + "的原因有哪些？", reason));
        items.add(new NounExplainRlvModel("如何缓解" + symptomName + "症状", solve));
        // Closed only after all values have been copied into local strings.
        cursor.close();
        db.close();
        dbHelper.close();
        // Pushes the rebuilt items list to the adapter.
        adapter.setNewData(items);
    }

}
