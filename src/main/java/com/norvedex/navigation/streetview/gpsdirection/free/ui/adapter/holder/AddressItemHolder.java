/*
 * Row view for one saved place: it shows the place's label and saved date, and a tap on the logo
 * posts an AddressClickEvent with the bound place to the shared bus. The holder registers itself
 * on that bus when it is created.
 */
package com.norvedex.navigation.streetview.gpsdirection.free.ui.adapter.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norvedex.navigation.streetview.gpsdirection.free.R;
import com.norvedex.navigation.streetview.gpsdirection.free.data.LocationAddress;
import com.norvedex.navigation.streetview.gpsdirection.free.event.AddressClickEvent;
import com.norvedex.navigation.streetview.gpsdirection.free.ui.base.BaseItemHolder;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.BusProvider;
import com.norvedex.navigation.streetview.gpsdirection.free.utils.DateUtils;

import timber.log.Timber;

public class AddressItemHolder extends BaseItemHolder<LocationAddress> {


    @BindView(R.id.tv_time_date)
    TextView mDateTime;
    @BindView(R.id.tv_address)
    TextView mAddress;


    public AddressItemHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        BusProvider.getInstance().register(this);
    }

    @Override
    public void bindData(LocationAddress object, int position, int size) {
        // Stores the place and row data in the base holder first; the lines below read the place
        // back from mObject.
        super.bindData(object, position, size);
        mAddress.setText(mObject.getAddress());
        // A null calendar throws here. The error is logged, and the date view is emptied so that a
        // recycled row shows no other address's date.
        try {
            mDateTime.setText(DateUtils.getFormatedDate(mObject.getCalendar().getTime()));
        }catch (Exception e){
            Timber.e(e,"null calendar");
            mDateTime.setText(null);
        }
    }

    @OnClick(R.id.iv_logo)
    public void onClickMenuItem(View view) {
        // Posts whichever place is bound at tap time, so a recycled holder reports its current row
        // and not an earlier one.
        BusProvider.getInstance().post(new AddressClickEvent(mObject));
    }
}
