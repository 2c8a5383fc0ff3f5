/*
 * Builds the same form as its parent; the organisation layout depends on the stored subsidy_type,
 * not on this class.
 */
package com.quasator.subsidy;

/**
 * @des 组织机构信息：与个人信息同一表单，按 subsidy_type 1 改标题、不填性别、第二张照片为营业执照
 */
public class ZuZhiFragment extends GeRenFragment {

    public static ZuZhiFragment getInstance(String json) {
        ZuZhiFragment fragment = new ZuZhiFragment();
        fragment.setArguments(json(json));
        return fragment;
    }
}
