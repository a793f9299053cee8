/*
 * Form for adding (type 1) or editing (type 2) an address. initViews reads the type and, when
 * editing, fills in the fields. initData loads the province list and adds a filter to the name
 * field. The area is chosen in one ListDialog that steps through province, then city, then
 * district, tracked by index and addressArray. save validates the form and handlerAddress sends an
 * add or update request. On success an empty AddressEvent is posted so AddressActivity reloads,
 * and the form closes.
 */
package com.jalvivio.nhx.ui.setting.address;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalvivio.nhx.R;
import com.jalvivio.nhx.base.BaseMvpActivity;
import com.jalvivio.nhx.dbutils.RegionUtils;
import com.jalvivio.nhx.entity.AddressEntity;
import com.jalvivio.nhx.entity.AddressItem;
import com.jalvivio.nhx.entity.RegionEntity;
import com.jalvivio.nhx.listener.AddressEvent;
import com.jalvivio.nhx.listener.OnItemClickListener;
import com.jalvivio.nhx.utils.Judgment;
import com.jalvivio.nhx.widgets.ClearEditText;
import com.jalvivio.nhx.widgets.TopTitleBar;
import com.jalvivio.nhx.widgets.dialog.ListDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加&编辑地址
 */
public class EditAddressActivity extends BaseMvpActivity<EditAddressPresenter> implements AddressContract.EditView {

	@BindView(R.id.top_title)
	TopTitleBar      topTitle;
	@BindView(R.id.ed_consignee)
	EditText         edConsignee;
	@BindView(R.id.ed_phone)
	EditText         edPhone;
	@BindView(R.id.tv_area)
	TextView         tvArea;
	@BindView(R.id.ed_detail_address)
	ClearEditText    edDetailAddress;
	@BindView(R.id.btn_save)
	TextView         btnSave;
	@BindView(R.id.include_tv)
	TextView         titleTv;
	@BindView(R.id.ll_id_card)
	LinearLayout     ll_id_card;
	@BindView(R.id.ed_detail_card)
	EditText         edtCard;
	@BindView(R.id.btn_is_china)
	CheckedTextView  btn_is_china;

	private ListDialog             dialog;
	/**
	 * If extras exist but carry no "type", it becomes 0; handlerAddress ignores 0 and -1, so Save
	 * then does nothing.
	 */
	private int                    type               = -1; // 1添加地址  2编辑地址
	private List<AddressEntity>    provinceList;//省份集合
	private List<AddressEntity>    cityList;//市集合
	private List<AddressEntity>    areaList;//区集合
	/**
	 * Step of the area picker: 0 province, 1 city, 2 or more district. Reset to 0 whenever the
	 * dialog closes.
	 */
	private int                    index              = 0;
	/**
	 * Keyed by picker step, so key 0 holds the province, 1 the city and 2 the district.
	 */
	private SparseArray<AddressEntity> addressArray;//保存选择的地址
	/**
	 * Id of the most specific region chosen; this is the value sent to the server.
	 */
	private int                    region;//区域id
	private AddressItem            item;
	/**
	 * Server id of the address being edited; sent as "consignee" on update.
	 */
	private int                    id;

	private String DEFAULT_REGEX = "[^\u4E00-\u9FA5]"; // 替换非法字符只保留中文汉字正则表达式


	@Override
	protected EditAddressPresenter createPresenter() {
		return new EditAddressPresenter();
	}

	@Override
	public void initViews() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			type = extras.getInt("type", 0);
			switch (type) {
				case 1:
					titleTv.setText(R.string.add_address);
					break;
				case 2:
					titleTv.setText(R.string.edit_address);
					initEditData(extras);
					break;
				default:
					break;
			}
		}
	}

	@Override
	public void initData() {
		provinceList = RegionUtils.getProvince(this);
		addressArray = new SparseArray<>(3);
		edConsignee.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence s, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				String str = editable.toString();
				// Everything outside the CJK ideograph range is removed, including Latin letters,
				// digits and spaces, so "Tom 张三 1" becomes "张三".
				String strRegion = clearLimitStr(DEFAULT_REGEX, str);
				// Replacing the text fires afterTextChanged again; removing the watcher first
				// prevents endless recursion.
				edConsignee.removeTextChangedListener(this);
				editable.replace(0, editable.length(), strRegion.trim());
				edConsignee.addTextChangedListener(this);
			}
		});
	}
	/**
	 * 初始化编辑状态下的数据
	 */
	private void initEditData(Bundle bundle) {
		item = (AddressItem) bundle.getSerializable("item");
		if (item != null) {
			edConsignee.setText(item.name);
			edPhone.setText(item.mobile);
			for (RegionEntity entity : item.regions) {
				// Region names are appended with no separator, matching the text updateAddress
				// produces.
				tvArea.append(entity.name);
			}
			edDetailAddress.setText(item.address);
			edtCard.setText(item.id_card);
			id = item.id;
			if (item.regions.size() != 0) {
				//通过获取集合中最后的一个类，给区id赋值
				region = item.regions.get(item.regions.size() - 1).id;
			}
			// is_foreigner 0 means domestic: the ID card row is shown and the China box is
			// checked.
			if (item.is_foreigner == 0) {
				ll_id_card.setVisibility(View.VISIBLE);
				btn_is_china.setChecked(true);
			} else {
				ll_id_card.setVisibility(View.GONE);
				btn_is_china.setChecked(false);
			}
		}
	}

	private String clearLimitStr(String regex, String str) {
		return str.replaceAll(DEFAULT_REGEX, "");
	}

	@OnClick({R.id.btn_save, R.id.tv_area})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.btn_save:
				save();
				break;
			case R.id.tv_area:
				initAreaData();
				break;
			default:
				break;
		}
	}

	@OnClick(R.id.btn_is_china)
	public void isChina() {
		// CheckedTextView does not flip its own state when clicked, so the toggle and the ID card
		// row's visibility are changed together here.
		if (btn_is_china.isChecked()) {
			ll_id_card.setVisibility(View.GONE);
			btn_is_china.setChecked(false);
		} else {
			ll_id_card.setVisibility(View.VISIBLE);
			btn_is_china.setChecked(true);
		}
	}

	private void save() {
		// Checks run in order and only the first failure is shown; the phone format is checked
		// only after all required fields are filled.
		if (edConsignee.getText().toString().trim().isEmpty()) {
			showToast(getResources().getString(R.string.input_name));
		} else if (edPhone.getText().toString().trim().isEmpty()) {
			showToast(getResources().getString(R.string.input_tel));
		} else if (tvArea.getText().toString().trim().isEmpty()) {
			showToast(getResources().getString(R.string.input_address));
		} else if (edDetailAddress.getText().toString().trim().isEmpty()) {
			showToast(getResources().getString(R.string.input_detail_address));
		} else if (!Judgment.isPhone(edPhone.getText().toString().trim())) {
			showToast(getResources().getString(R.string.phone_error));
		} else if (edtCard.getText().toString().trim().isEmpty() && btn_is_china.isChecked()) {
			showToast(getResources().getString(R.string.card_error));
		} else {
			handlerAddress();
		}
	}

	private void handlerAddress() {
		switch (type) {
			case 1:
				mPresenter.addAddress(getText(edConsignee), getText(edPhone),
						region, getText(edDetailAddress),getText(edtCard),
						btn_is_china.isChecked() ? 0 : 1);
				break;
			case 2:
				mPresenter.updateAddress(id, getText(edConsignee), getText(edPhone),
						region, getText(edDetailAddress),getText(edtCard), btn_is_china.isChecked() ? 0 : 1, item.is_default);
				break;
			default:
				break;
		}
	}

	private String getText(EditText text) {
		return text.getText().toString().trim();
	}

	private void initAreaData() {
		// If the province list failed to load, tapping the area field does nothing.
		if (provinceList != null) {
			// A new dialog is made on each tap; its dismiss listener resets index so the next
			// opening starts again at the province step.
			dialog = new ListDialog(this);
			dialog.setData("选择省", provinceList);
			dialog.setClickListener(new OnItemClickListener() {
				@Override
				public void onItemClick(int position) {
					handlerSelect(position);
				}
			});
			dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					index = 0;
				}
			});
			dialog.show();
		}
	}

	/**
	 * 选择地址，考虑到地址数据有可能为空，如果为空要及时处理
	 *
	 * @param position
	 */
	private void handlerSelect(int position) {
		switch (index) {
			case 0:
				// 重新选择省份时清除上一次的选择
				addressArray.clear();
				addressArray.put(index, provinceList.get(position));
				cityList = RegionUtils.getCity(this, provinceList.get(position).getRegion_id());
				dialog.setData("选择市", cityList);
				break;
			case 1:
				addressArray.put(index, cityList.get(position));
				areaList = RegionUtils.getCountry(this, cityList.get(position).getRegion_id());
				// Some cities have no districts; the choice then ends at the city, and the city
				// becomes the region.
				if (areaList == null || areaList.isEmpty()) {
					updateAddress();
					dialog.dismiss();
				} else {
					dialog.setData("选择地区", areaList);
				}
				break;
			default:
				// Every step past 1 is taken as the district pick.
				addressArray.put(index, areaList.get(position));
				updateAddress();
				dialog.dismiss();
				break;
		}
		// Raised after every pick, so the next tap in the dialog is read as the next level.
		index++;
	}

	private void updateAddress() {
		StringBuilder builder = new StringBuilder();
		AddressEntity addressEntity;
		// SparseArray returns values in ascending key order, so names join province, city,
		// district in that order. The last entry sets region: with keys 0 and 1 only, region is
		// the city's id.
		for (int i = 0; i < addressArray.size(); i++) {
			addressEntity = addressArray.valueAt(i);
			builder.append(addressEntity.getRegion_name());
			if (i == addressArray.size() - 1) {
				region = addressEntity.getRegion_id();
			}
		}
		tvArea.setText(builder.toString());
	}

	@Override
	public void addSuccess() {
		// An AddressEvent with no item is the reload signal AddressActivity listens for.
		EventBus.getDefault().post(new AddressEvent());
		finish();
	}

	@Override
	public void updateSuccess() {
		EventBus.getDefault().post(new AddressEvent());
		finish();
	}

	@Override
	public void showFail(String msg) {
		showToast(msg);
	}

	@Override
	protected int createLayout() {
		return R.layout.activity_edit_address_layout;
	}
}
