package com.norvedex.navigation.streetview.gpsdirection.free.ui.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.data.model.ListItems;
import com.norvedex.navigation.streetview.gpsdirection.free.event.MenuClickEvent;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.base.BaseItemHolder;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.BusProvider;

/**
 * Grid cell for one menu entry. Tapping the cell posts its entry on the bus.
 */
public class MenuItemHolder extends BaseItemHolder<ListItems> {

    @BindView(R.id.iv_menu_icon)
    ImageView mIcon;
    @BindView(R.id.tv_menu_name)
    TextView mName;

    public MenuItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    @Override
    public void bindData(ListItems object, int position, int size) {
        super.bindData(object, position, size);
        mIcon.setImageResource(mObject.getMenuIcon());
        mName.setText(mObject.getMenuName());
    }

    @OnClick(R.id.ll_menu_item)
    public void onClickMenuItem(View view) {
        BusProvider.getInstance().post(new MenuClickEvent(mObject));
    }
}
