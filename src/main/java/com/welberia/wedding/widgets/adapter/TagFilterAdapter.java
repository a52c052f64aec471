/*
 * Binds a category's tag values into a list. The row whose value equals the selection map's entry
 * for the category's key is marked selected.
 */
package com.welberia.wedding.widgets.adapter;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.welberia.wedding.R;
import com.welberia.wedding.data.model.filter.FilterTagCategory;

import java.util.Map;

public class TagFilterAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public FilterTagCategory category;
    public Map<String, String> selectedTags;

    public TagFilterAdapter(FilterTagCategory category, Map<String, String> selectedTags) {
        super(R.layout.item_tag_filter, category.getValues());
        this.category = category;
        this.selectedTags = selectedTags;
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_tag, item);
        // With no entry for the key, get returns null and every non-null item is unselected. Both
        // branches set the state because view holders are reused for other rows.
        if (StringUtils.equals(item, selectedTags.get(category.getKey()))) {
            helper.getView(R.id.tv_tag).setSelected(true);
        } else {
            helper.getView(R.id.tv_tag).setSelected(false);
        }
    }
}
