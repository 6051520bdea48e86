/*
 * Shows each term in the glossary list with its explanation, both trimmed of surrounding
 * whitespace.
 */
package com.rendavan.hospital.adapter.me;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.rendavan.hospital.R;
import com.rendavan.hospital.model.me.NounExplainRlvModel;

import java.util.List;

public class NounExplainRlvAdapter extends BaseQuickAdapter<NounExplainRlvModel, BaseViewHolder> {
    public NounExplainRlvAdapter(int layoutResId, @Nullable List<NounExplainRlvModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, NounExplainRlvModel item) {
        bindNoun(helper, item);
    }

    /**
     * 配置名词解释
     */
    protected void bindNoun(BaseViewHolder helper, final NounExplainRlvModel item) {
        // trim() removes stray whitespace and line breaks around the texts, and throws if a title
        // or explanation is null.
        helper.setText(R.id.tv_noun_title, item.getTitle().trim())
                .setText(R.id.tv_noun_explain, item.getNounExplain().trim());
    }
}
