// Stand-in for the NetEase IM UI kit's EmoticonPickerView: a grid of MoonUtil's emoticons and a delete cell.
package com.netease.nim.uikit.business.session.emoji;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.GridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EmoticonPickerView extends GridView {
    public EmoticonPickerView(Context context) {
        this(context, null);
    }

    public EmoticonPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNumColumns(8);
    }

    /** A tap on an emoticon gives its code, the delete cell "/DEL". */
    public void show(final IEmoticonSelectedListener listener) {
        List<String> cells = new ArrayList<>(Arrays.asList(MoonUtil.EMOTICONS));
        cells.add("删除");
        setAdapter(new ArrayAdapter<>(getContext(), android.R.layout.simple_list_item_1, cells));
        setOnItemClickListener((parent, view, position, id) ->
                listener.onEmojiSelected(position < MoonUtil.EMOTICONS.length ? MoonUtil.EMOTICONS[position] : "/DEL"));
    }
}
