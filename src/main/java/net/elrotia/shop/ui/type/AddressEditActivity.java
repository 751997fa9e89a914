/*
 * Lets the user pick a province, city and third-level entry from the cascading spinners of a
 * MyAddress dialog, then checks the typed contact details before sending. Each spinner listener
 * writes a display name into a slot of addressINFO and ids into city_id, area_id or dplid. The
 * dialog's isPickUp flag, set when a city is chosen, decides whether the third spinner holds
 * pick-up points or districts and where the street address comes from. The confirm button writes
 * the combined text into editAddressInfo, and the send button reads the same shared state for
 * validation.
 */
package net.elrotia.shop.ui.type;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import net.elrotia.shop.R;
import net.elrotia.shop.bean.CityList;
import net.elrotia.shop.bean.PickUpAddrList;
import net.elrotia.shop.common.ToastUtil;
import net.elrotia.shop.ui.BaseActivity;
import net.elrotia.shop.view.MyAddress;

/**
 * 编辑用户地址信息实现类
 * 
 */
public class AddressEditActivity extends BaseActivity implements OnClickListener {
    /**
     * Dialog owning the three spinners, the confirm and cancel buttons and the pick-up and
     * self-address rows; its listeners are attached in initView, so it must be built first.
     */
    private MyAddress myAddressDialog;
    /**
     * Id of the chosen pick-up point; it is written only when the third spinner holds pick-up
     * items.
     */
    private String dplid = "0";
    /**
     * "-1" marks no selection; the send check rejects city_id and area_id while they still hold
     * it.
     */
    private String city_id = "-1";
    private String area_id = "-1";
    private String original_area_id = "-1";
    private String addressID;
    private EditText editAddressName, editAddressMobPhone, editAddressTelPhone, editJieDaoAddress;
    private TextView editAddressInfo;
    ArrayList<PickUpAddrList> addrs;

    /**
     * Slot 0 holds the province name, slot 1 the city name, slot 2 the pick-up address or district
     * name.
     */
    private String[] addressINFO = new String[3];

    @Override
    protected void initView() {
        setContentView(R.layout.address_edit_view);
        // Null when the starting intent carries no "address_id" extra.
        addressID = getIntent().getStringExtra("address_id");
        editAddressName = findViewById(R.id.editAddressName);
        editAddressInfo = findViewById(R.id.editAddressInfo);
        editAddressMobPhone = findViewById(R.id.editAddressMobPhone);
        editAddressTelPhone = findViewById(R.id.editAddressTelPhone);
        editJieDaoAddress = findViewById(R.id.editJieDaoAddress);
        Button buttonSend = findViewById(R.id.buttonSend);
        ImageView iv_back = findViewById(R.id.iv_back);
        TextView tv_title = findViewById(R.id.tv_title);
        tv_title.setText(getResources().getString(R.string.text_edit_address));

        myAddressDialog = new MyAddress(this);
        buttonSend.setOnClickListener(this);
        iv_back.setOnClickListener(this);

        editAddressInfo.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });
        // Province choice: records its area id and name; a null item leaves both unchanged.
        myAddressDialog.spinner_shengID.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CityList bean = (CityList) myAddressDialog.spinner_shengID.getItemAtPosition(position);
                if (bean != null) {
                    original_area_id = bean.getArea_id();
                    addressINFO[0] = bean.getArea_name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        // City choice: area_id takes the city's id, so a district never overwrites it;
        // getArea_door() equal to 1 turns on pick-up mode and shows the delivery-type row.
        myAddressDialog.spinner_shiID.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                CityList bean = (CityList) myAddressDialog.spinner_shiID.getItemAtPosition(position);
                area_id = bean.getArea_id();
                if (bean.getArea_door() == 1) {
                    myAddressDialog.isPickUp = true;
                    myAddressDialog.ll_deliver_type.setVisibility(View.VISIBLE);
                    // isPickUp was set true on the line above, so this test selects
                    // changePickUpState(true).
                    if (myAddressDialog.isPickUp) {
                        myAddressDialog.changePickUpState(true);
                        loadPickUpData(bean, true);
                    } else {
                        myAddressDialog.changePickUpState(false);
                        loadPickUpData(bean, false);
                    }

                } else {
                    // Any other city hides the delivery-type and address rows and shows the
                    // self-pick row, without changing isPickUp.
                    myAddressDialog.ll_deliver_type.setVisibility(View.GONE);
                    myAddressDialog.ll_selfpick.setVisibility(View.VISIBLE);
                    myAddressDialog.ll_address.setVisibility(View.GONE);
                    loadPickUpData(bean, true);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        myAddressDialog.spinner_quID.setOnItemSelectedListener(new OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The cast relies on isPickUp matching what the spinner's adapter holds:
                // PickUpAddrList items in pick-up mode, CityList items otherwise.
                if (myAddressDialog.isPickUp) {
                    PickUpAddrList bean = (PickUpAddrList) myAddressDialog.spinner_quID.getItemAtPosition(position);
                    dplid = bean.id;
                    addressINFO[2] = bean.addressD;
                } else {
                    CityList bean = (CityList) myAddressDialog.spinner_quID.getItemAtPosition(position);
                    addressINFO[2] = bean.getArea_name();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        myAddressDialog.btu_off.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                myAddressDialog.dismiss();
            }

        });
        myAddressDialog.btu_on.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                // If area_id still holds "-1" it takes city_id, so a confirmed city alone can
                // satisfy the area check on send.
                myAddressDialog.dismiss();
                if ("-1".equals(area_id)) {
                    area_id = city_id;
                }
                if (myAddressDialog.isPickUp) {
                    // Parts are joined with tabs, e.g. province "P", city "C", point "D" show as
                    // "P\tC\tD".
                    editAddressInfo.setText(addressINFO[0] + "\t" + addressINFO[1] + "\t" + addressINFO[2]);
                } else {
                    editAddressInfo.setText(addressINFO[0] + "\t" + addressINFO[1] + "\t" + myAddressDialog.et_selfpick.getText().toString());
                }
            }
        });

    }

    @Override
    protected void initData() {
    }

    /**
     * Stores the city's id and name and clears slot 2, so an address from a previous city is not
     * shown; both values of isPickPoint give the same result.
     */
    private void loadPickUpData(CityList bean, boolean isPickPoint) {
        //点击自提点
        if (isPickPoint) {
            city_id = bean.getArea_id();
            addressINFO[1] = bean.getArea_name();
            addressINFO[2] = "";
        } else {
            city_id = bean.getArea_id();
            addressINFO[1] = bean.getArea_name();
            addressINFO[2] = "";
        }
    }

    @Override
    public void onClick(View v) {
        String area_info;
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.buttonSend:
                String true_name = editAddressName.getText().toString();
                editAddressTelPhone.getText().toString();
                String mob_phone = editAddressMobPhone.getText().toString();

                // Province and city joined by a tab, the same form shown in editAddressInfo.
                area_info = addressINFO[0] + "\t" + addressINFO[1];
                String address;
                // In pick-up mode the address is the chosen point's text; otherwise it is whatever
                // was typed into et_selfpick.
                if (myAddressDialog.isPickUp) {
                    address = addressINFO[2];
                } else {
                    address = myAddressDialog.et_selfpick.getText().toString();
                }
                // Checks run in the order phone, name, city, area, address; the first that is
                // empty or the literal "null" shows its toast and stops. Example: phone "123",
                // empty name gives toast_null_name even if city is also unset.
                if (!mob_phone.equals("") && !mob_phone.equals("null") && mob_phone != null) {
                    if (!true_name.equals("") && !true_name.equals("null") && true_name != null) {
                        if (!city_id.equals("-1") && !city_id.equals("") && !city_id.equals("null") && city_id != null) {
                            if (!area_id.equals("-1") && !area_id.equals("") && !area_id.equals("null") && area_id != null) {
                                if (!address.equals("") && !address.equals("null") && address != null) {
                                } else ToastUtil.toast(R.string.toast_null_address);
                            } else ToastUtil.toast(R.string.toast_null_area);
                        } else ToastUtil.toast(R.string.toast_null_city);
                    } else ToastUtil.toast(R.string.toast_null_name);
                } else ToastUtil.toast(R.string.toast_null_phone);
                break;
        }
    }
}
