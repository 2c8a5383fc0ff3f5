/*
 * Robolectric tests of the publicity screens against the stub server: GongShi_ListAct with its
 * region and category filters, GongShi_Serch_listActivity searching by name, and
 * GongShi_DetailsAct showing one application. Each filter is fed the way its picker leaves it:
 * pickArea puts an AddressContentBean into ACache, and the category is set on CustomApplication. A
 * RESULT_OK with no data is then delivered to the list. names reads the list back by binding each
 * adapter position into a fresh view holder, and recycler finds the RecyclerView inside the view
 * with id recyclerview.
 */
package com.quasator.publicity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.alvetia.mylibrary.application.CustomApplication;
import com.alvetia.subsidy.operation.sc_operation.AddressContentBean;
import com.alvetia.subsidy.operation.weixiubang_address.ACache;
import com.alvetia.subsidy.operation.weixiubang_address.DiDian2Activity;
import com.quasator.R;
import com.quasator.ServerTest;
import com.quasator.adapter.DanXuanChoiceAct2;
import com.quasator.stub.StubServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GongShiTest extends ServerTest {

    @Test
    public void listShowsApprovedApplicationsAndTheFiltersNarrowIt() throws Exception {
        // Setting application 2 to status "0" takes it out of the list. It is the 王五 application
        // that the search test finds.
        StubServer.find(server.applications, "application_id", "2").put("status", "0");
        final GongShi_ListAct list = Robolectric.buildActivity(GongShi_ListAct.class).setup().get();
        waitFor(() -> names(list).equals(Arrays.asList("张三", "赵六", "钱七")));

        // 370102 has no applications in the stub, so the empty view shows and no rows are bound.
        pickArea(list, "370102", "山东省", "济南市", "历下区");
        waitFor(() -> list.findViewById(R.id.tv_gone).getVisibility() == View.VISIBLE);
        assertEquals(0, names(list).size());

        // Choosing 410122 leaves its two applicants, and typeText shows the three region names
        // joined together.
        pickArea(list, "410122", "河南省", "郑州市", "中牟县");
        waitFor(() -> names(list).equals(Arrays.asList("张三", "钱七")));
        assertEquals(View.GONE, list.findViewById(R.id.tv_gone).getVisibility());
        assertEquals("河南省郑州市中牟县", ((TextView) list.findViewById(R.id.typeText)).getText().toString());

        list.findViewById(R.id.ll_zn).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DanXuanChoiceAct2.class.getName(), pick.intent.getComponent().getClassName());
        // The list reads the category from CustomApplication's pinmu_name, not from the result
        // Intent, which is null here. With both filters on, only 钱七 remains.
        CustomApplication.getInstance().pinmu_name = "条播机";
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, null);
        waitFor(() -> names(list).equals(Arrays.asList("钱七")));
    }

    @Test
    public void searchFindsByNameAndARowOpensTheDetail() throws Exception {
        final GongShi_Serch_listActivity search = Robolectric.buildActivity(GongShi_Serch_listActivity.class).setup().get();
        ((TextView) search.findViewById(R.id.toolbar_title2)).setText("王");
        search.findViewById(R.id.tv_queryEdit).performClick();
        final ListView rows = (ListView) search.findViewById(R.id.rv_RecyclerView);
        // The search runs asynchronously, so the wait holds until the ListView has an adapter with
        // exactly one row.
        waitFor(() -> rows.getAdapter() != null && rows.getCount() == 1);
        // getView with a null convertView builds a fresh row for position 0 without needing a
        // layout pass.
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("王五", ((TextView) row.findViewById(R.id.tv_brand_name)).getText().toString());

        rows.performItemClick(row, 0, 0);
        Intent detail = shadowOf(search).getNextStartedActivity();
        assertEquals(GongShi_DetailsAct.class.getName(), detail.getComponent().getClassName());
        // The detail is opened with the application's id as a string extra, here "2" for 王五.
        assertEquals("2", detail.getStringExtra("application_id"));
    }

    @Test
    public void detailShowsTheElevenRows() throws Exception {
        Bundle b = new Bundle();
        b.putString("application_id", "4");
        final Activity detail = Robolectric.buildActivity(GongShi_DetailsAct.class, new Intent().putExtras(b)).setup().get();
        // tv_title stays empty until the detail reply has been bound, so non-empty text marks that
        // the reply has arrived.
        waitFor(() -> ((TextView) detail.findViewById(R.id.tv_title)).getText().length() > 0);
        List<String> shown = new ArrayList<>();
        // Each il_nameN row is an included layout whose value sits in its rightResultText11.
        for (int id : new int[]{R.id.il_name1, R.id.il_name2, R.id.il_name3, R.id.il_name4, R.id.il_name5, R.id.il_name6,
                R.id.il_name7, R.id.il_name8, R.id.il_name9, R.id.il_name10, R.id.il_name11}) {
            shown.add(((TextView) detail.findViewById(id).findViewById(R.id.rightResultText11)).getText().toString());
        }
        assertEquals("审核通过", ((TextView) detail.findViewById(R.id.tv_title)).getText().toString());
        // The comparison is position by position, so the expected values follow the order il_name1
        // to il_name11.
        assertEquals(Arrays.asList("钱七", "河南省郑州市中牟县韩寺镇", "条播机", "条播机", "2BFX-12", "嵩山农业装备有限公司",
                "中牟县韩寺农机服务站", "2(套)", "6000元", "2800元", "5600元"), shown);
    }

    /** What the region picker leaves behind when it closes with a county chosen. */
    private void pickArea(Activity list, String county, String... names) {
        // ll_type starts DiDian2Activity for a result. The test skips that activity and writes
        // what it would leave behind.
        list.findViewById(R.id.ll_type).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(DiDian2Activity.class.getName(), pick.intent.getComponent().getClassName());
        // names holds the province, city and county names, and at least three are needed or
        // indexing throws. region_id4 is the county code the list filters by, and the empty
        // level-5 fields make the county the last level chosen.
        AddressContentBean a = new AddressContentBean();
        a.setRegion_name2(names[0]);
        a.setRegion_name3(names[1]);
        a.setRegion_id4(county);
        a.setRegion_name4(names[2]);
        a.setRegion_id5("");
        a.setRegion_name5("");
        // The entry lives for 60*60*24 = 86400 seconds, well beyond the test.
        ACache.get(list).put("submit_address", a, 60 * 60 * 24);
        // A RESULT_OK with null data makes the list read submit_address from ACache.
        shadowOf(list).receiveResult(pick.intent, Activity.RESULT_OK, null);
    }

    /** The applicants' names in the list's rows, as bound for display. */
    private static List<String> names(Activity list) {
        RecyclerView rv = recycler(list.findViewById(R.id.recyclerview));
        List<String> names = new ArrayList<>();
        // Stops at once while the adapter is still null and returns an empty list, so callers can
        // poll before the data arrives.
        for (int i = 0; rv.getAdapter() != null && i < rv.getAdapter().getItemCount(); i++) {
            // Creating and binding a holder for each position reads every row without a layout;
            // view type 0 is passed for all positions.
            RecyclerView.ViewHolder h = rv.getAdapter().createViewHolder(rv, 0);
            rv.getAdapter().bindViewHolder(h, i);
            names.add(((TextView) h.itemView.findViewById(R.id.tv_brand_name)).getText().toString());
        }
        return names;
    }

    private static RecyclerView recycler(View v) {
        // Depth-first search in child order. The loop runs only while v is a ViewGroup that is not
        // itself a RecyclerView, and it returns the first RecyclerView found below.
        for (int i = 0; !(v instanceof RecyclerView) && v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            RecyclerView r = recycler(((ViewGroup) v).getChildAt(i));
            if (r != null) {
                return r;
            }
        }
        // When no child held one, v itself is returned if it is a RecyclerView, otherwise null.
        return v instanceof RecyclerView ? (RecyclerView) v : null;
    }
}
