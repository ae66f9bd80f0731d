package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the picker-view library's options picker (com.bigkoo.pickerview): a dialog with
 * three side-by-side lists. Picking an entry of one level shows, in the next list, the entries
 * under it (with linkage), and each entry shows its toString(). Lists do not wrap around, so
 * setCyclic has nothing to change.
 */
public class OptionsPickerView<T> extends Dialog {

    private static final int LIST_HEIGHT_DP = 240;

    private final ListView[] mLists = new ListView[3];
    private final int[] mSelected = new int[3];
    private ArrayList<T> mOptions1;
    private ArrayList<ArrayList<T>> mOptions2;
    private ArrayList<ArrayList<ArrayList<T>>> mOptions3;
    private boolean mLinkage;

    public OptionsPickerView(Context context) {
        super(context);
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.HORIZONTAL);
        int height = (int) (LIST_HEIGHT_DP * context.getResources().getDisplayMetrics().density);
        for (int i = 0; i < mLists.length; i++) {
            final int level = i;
            ListView list = new ListView(context);
            list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    select(level, position);
                }
            });
            mLists[i] = list;
            row.addView(list, new LinearLayout.LayoutParams(0, height, 1));
        }
        setContentView(row);
    }

    /**
     * Level 2 holds, for each level-1 entry, its entries; level 3 likewise for each level-2 entry.
     * Without linkage, levels 2 and 3 always show the lists under the first entries.
     */
    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        mOptions1 = options1Items;
        mOptions2 = options2Items;
        mOptions3 = options3Items;
        mLinkage = linkage;
        setSelectOptions(0, 0, 0);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
    }

    /**
     * Marks these entries as picked, one per level.
     */
    public void setSelectOptions(int option1, int option2, int option3) {
        mSelected[0] = option1;
        mSelected[1] = option2;
        mSelected[2] = option3;
        refresh(0);
    }

    private void select(int level, int position) {
        mSelected[level] = position;
        for (int i = level + 1; i < mSelected.length; i++) {
            mSelected[i] = 0;
        }
        refresh(level + 1);
    }

    /**
     * Refills the lists from fromLevel on and marks their picked entries.
     */
    private void refresh(int fromLevel) {
        int first = mLinkage ? mSelected[0] : 0;
        int second = mLinkage ? mSelected[1] : 0;
        List<?>[] levels = {mOptions1, at(mOptions2, first), at(at(mOptions3, first), second)};
        for (int i = fromLevel; i < mLists.length; i++) {
            List<?> items = levels[i] != null ? levels[i] : new ArrayList<>();
            mLists[i].setAdapter(new ArrayAdapter<Object>(getContext(),
                    android.R.layout.simple_list_item_single_choice, new ArrayList<Object>(items)));
            if (mSelected[i] < items.size()) {
                mLists[i].setItemChecked(mSelected[i], true);
                mLists[i].setSelection(mSelected[i]);
            }
        }
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }
}
