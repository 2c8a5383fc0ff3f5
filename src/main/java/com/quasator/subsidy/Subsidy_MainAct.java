/*
 * Collects a three-level machinery choice (大类, 小类, 品目) through chained DanXuanChoiceAct screens,
 * then opens the result list for the chosen 品目 id. Each row starts the chooser for a result and
 * passes the ids picked at the levels above it. onActivityResult writes the picked name into the
 * row's text and its id into str_id1, str_id2 or str_id3, and clears the levels below. The query
 * button checks that all three texts are filled before it hands category_id3 to
 * Subsidy_Main_listact. A nested grid adapter over fixed horsepower labels records the tapped
 * label in fendang.
 */
package com.quasator.subsidy;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alvetia.mylibrary.application.BaseActivity;
import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.mylibrary.custom.NoScrollViewGridView;
import com.alvetia.mylibrary.toast.ShowMessage;
import com.alvetia.mylibrary.tools.IntentTools;
import com.quasator.R;
import com.quasator.adapter.DanXuanChoiceAct;

public class Subsidy_MainAct extends BaseActivity implements View.OnClickListener {

	@Bind(R.id.queryBtn)
	Button btn_query;

	@Bind(R.id.gridView)
	NoScrollViewGridView gv_view;

	/**
	 * The three rows share one layout, so each child view is looked up inside its own row.
	 */
	private LinearLayout ll_one = null;
	private LinearLayout ll_two = null;
	private LinearLayout ll_three = null;

    private TextView tv_one = null;
    private TextView tv_two = null;
    private TextView tv_three = null;

	/**
	 * Reused across queries; category_id3 is overwritten on each successful query.
	 */
	private Bundle bundle = null;

	/**
	 * Set by GridViewAdapter to the label of the tapped grid button.
	 */
	private String fendang = "";
	private String str_id1;//大类id
	private String str_id2;//小类id
	private String str_id3;//品目id

	/**
	 * Grid labels; their count is the adapter's item count.
	 */
	private String[] str = { "20-30马力", "30-50马力", "50-70马力", "70-90马力",
			"90-110马力", "110-120马力" };

	private GridViewAdapter mAdapter = null;

	private Intent intent = null;

	/**
	 * Request codes for startActivityForResult, matched in onActivityResult to tell which row
	 * answered.
	 */
	private final int oneLinear = 1;
	private final int twoLinear = 2;
	private final int threeLinear = 3;

	/**
	 * Display name of the most recent pick, whichever level it came from.
	 */
	private String str_object = "";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_subsidy, R.string.sub_query);
		// Paired with the remove call in onDestroy.
		CustomApplication.getInstance().addGroupActivity(this);
		// Must follow setContentView so the bound views exist, and precede setUpView.
		ButterKnife.bind(this);
		setUpView();
	}

	@Override
	protected void setUpView() {
		 intent = new Intent();

		bundle = new Bundle();
		ll_one = (LinearLayout) findViewById(R.id.oneLinear);
		ll_two = (LinearLayout) findViewById(R.id.twoLinear);
		ll_three = (LinearLayout) findViewById(R.id.threeLinear);
		// The shared row layout carries a starText marker that is hidden on all three rows here.
		ll_one.findViewById(R.id.starText).setVisibility(View.GONE);
		ll_two.findViewById(R.id.starText).setVisibility(View.GONE);
		ll_three.findViewById(R.id.starText).setVisibility(View.GONE);
		((TextView) ll_one.findViewById(R.id.titleText)).setText("大类");
		((TextView) ll_two.findViewById(R.id.titleText)).setText("小类");
		((TextView) ll_three.findViewById(R.id.titleText)).setText("品目");

		// The text of rightResultText11 shows the chosen value, and its emptiness is what onClick
		// tests to tell whether a level has been picked.
		tv_one = (TextView) ll_one.findViewById(R.id.rightResultText11);
		tv_one.setHint("请选择机具大类");
		tv_two = (TextView) ll_two.findViewById(R.id.rightResultText11);
		tv_two.setHint("请选择机具小类");
		tv_three = (TextView) ll_three.findViewById(R.id.rightResultText11);
		tv_three.setHint("请选择机具品目");

		// Only the last row hides its driver view.
		ll_three.findViewById(R.id.driver).setVisibility(View.GONE);

		ll_one.findViewById(R.id.arrowImage).setBackgroundResource(
				R.mipmap.bt_jump);
		ll_two.findViewById(R.id.arrowImage).setBackgroundResource(
				R.mipmap.bt_jump);
		ll_three.findViewById(R.id.arrowImage).setBackgroundResource(
				R.mipmap.bt_jump);

		// Row taps arrive in the same onClick as the query button and are told apart by view id.
		ll_one.setOnClickListener(this);
		ll_two.setOnClickListener(this);
		ll_three.setOnClickListener(this);

	}

	@OnClick({ R.id.queryBtn })
	public void onClick(View v) {
		switch (v.getId()) {
		// The top level needs no earlier id, so only the list URL and the level type are sent.
		case R.id.oneLinear:
			intent = new Intent(Subsidy_MainAct.this, DanXuanChoiceAct.class);
			intent.putExtra("category_url", "pinmu/list.do");
			intent.putExtra("jiju_type", "big_type");
			startActivityForResult(intent, oneLinear);
			break;
		case R.id.twoLinear:
			// 小类 can only be chosen once 大类 shows a value, and the id picked there is sent as
			// category_id1.
			if ("".equals(tv_one.getText().toString().trim())) {
				if("".equals(tv_one.getText().toString().trim())){
					ShowMessage.showToast(getApplication(), "请选择机具大类");
				}
			} else {
				intent = new Intent(Subsidy_MainAct.this, DanXuanChoiceAct.class);
				intent.putExtra("jiju_type", "smile_type");
				intent.putExtra("category_url", "pinmu/list.do");
				intent.putExtra("category_id1", str_id1);
				startActivityForResult(intent, twoLinear);
			}
			break;
		case R.id.threeLinear:
			// 品目 needs both upper levels filled and sends both of their ids.
			if ("".equals(tv_one.getText().toString().trim())) {
				ShowMessage.showToast(getApplication(), "请选择机具大类");
			} else {
				if("".equals(tv_two.getText().toString().trim())){
					ShowMessage.showToast(getApplication(), "请选择机具小类");
				}else{
					intent = new Intent(Subsidy_MainAct.this, DanXuanChoiceAct.class);
					intent.putExtra("jiju_type", "pinmu");
					intent.putExtra("category_url", "pinmu/list.do");
					intent.putExtra("category_id1", str_id1);
					intent.putExtra("category_id2", str_id2);
					startActivityForResult(intent, threeLinear);
				}
			}

			break;
		case R.id.queryBtn:
			// The checks run top-down and only the first gap is reported; for example, with 大类 set
			// and both 小类 and 品目 empty, only the 小类 prompt appears.
			if ("".equals(tv_one.getText().toString().trim())) {
				ShowMessage.showToast(getApplication(), "请选择机具大类");
			} else if("".equals(tv_two.getText().toString().trim())){
                ShowMessage.showToast(getApplication(), "请选择机具小类");
            } else if("".equals(tv_three.getText().toString().trim())){
                ShowMessage.showToast(getApplication(), "请选择机具品目");
            }else{

                // Only the 品目 id goes on; the upper ids were already used to narrow the chooser
                // lists.
                bundle.putString("category_id3",str_id3);

				IntentTools.getInstance().openActivity(Subsidy_MainAct.this,Subsidy_Main_listact.class,bundle);
			}
			break;
		default:
			break;
		}
	}
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
			// A cancelled chooser or a reply without data leaves every row unchanged.
			if (resultCode == RESULT_OK) {
				switch (requestCode) {
					// A new 大类 empties the 小类 and 品目 texts. str_id2 and str_id3 keep their old
					// values, but the empty texts block the query until both levels are picked
					// again.
					case oneLinear:
						if (data != null) {
							// This local bundle shadows the field that is used for the query.
							Bundle bundle = data.getExtras();
							str_object = bundle.getString("bean");
							str_id1 = bundle.getString("bean_id")+"";
							tv_one.setHint("");
							tv_one.setText(str_object);
							tv_two.setText("");
							tv_two.setHint("请选择机具小类");
							tv_three.setText("");
							tv_three.setHint("请选择机具品目");
						}
						break;
					// A new 小类 clears only the 品目 text.
					case twoLinear:
						if (data != null) {
							Bundle bundle = data.getExtras();
							str_object = bundle.getString("bean");
							str_id2= bundle.getString("bean_id")+"";
							tv_two.setHint("");
							tv_two.setText(str_object);
							tv_three.setText("");
							tv_three.setHint("请选择机具品目");
						}
						break;
					case threeLinear:
						if (data != null) {
							Bundle bundle = data.getExtras();
							str_object = bundle.getString("bean");
							str_id3= bundle.getString("bean_id")+"";
							tv_three.setHint("");
							tv_three.setText(str_object);
						}
						break;
				}
			}
	}
	@Override
	protected void onDestroy() {
		super.onDestroy();
		CustomApplication.getInstance().remove(this);
	}

	/**
	 * Backs a grid of buttons built from str; at most one button is shown as selected, tracked by
	 * index.
	 */
	class GridViewAdapter extends BaseAdapter {

		/**
		 * now is the index of the selected button and starts at 0. isFlag is a one-shot switch:
		 * the next getView paints its button green, then resets it.
		 */
		public int now = 0;
		public boolean isFlag = false;
		private Context contexts;

		public GridViewAdapter(Context context) {
			contexts = context;
		}

		@Override
		public int getCount() {
			return str.length;
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(final int position, View convertView,
				final ViewGroup parent) {
			ViewHolder holder = null;
			// Inflates a row only when no recycled view is offered, keeping the button in a
			// ViewHolder tag.
			if (convertView == null) {
				convertView = View.inflate(contexts, R.layout.sub_file_item,
						null);
				holder = new ViewHolder();
				holder.tv_work = (Button) convertView
						.findViewById(R.id.bt_button);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (isFlag) {
				holder.tv_work.setBackgroundResource(R.mipmap.bt_green);
				isFlag = false;
			}

			// The tag "work"+position lets a later click find this button through the parent by
			// tag.
			holder.tv_work.setTag("work" + position);
			holder.tv_work.setText(str[position]);
			final ViewHolder holder1 = holder;
			holder.tv_work.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					// Tapping the selected button does nothing. Example: with now at 0, tapping
					// position 2 finds "work0" and grays it, paints position 2 green, sets fendang
					// to "50-70马力" and sets now to 2.
					if (now != position) {
						Button tv = (Button) parent.findViewWithTag("work"
								+ now);
						// The old button may no longer be attached to the parent, in which case
						// only the new one is restyled.
						if (tv != null) {
							tv.setBackgroundResource(R.mipmap.bt_gray);
							tv.setTextColor(0xff999999);
						}

						holder1.tv_work.setBackgroundResource(R.mipmap.bt_green);
						holder1.tv_work.setTextColor(0xff1da158);
						fendang = holder1.tv_work.getText().toString();
						now = position;
					}
				}
			});

			return convertView;
		}

		class ViewHolder {
			public Button tv_work;
		}
	}

}
