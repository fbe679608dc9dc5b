/*
 * Turns withAddress off, so the address field is hidden and a county click returns at once.
 */
package com.garlelor.midezhidian.agent.address;

/**
 * 只选省市区（开户地区）：选到区县即以结果码 200 返回 "province"、"city"、"county"。
 */
public class SelectAddressSSActivity extends SelectAddressActivity {

    @Override
    boolean withAddress() {
        return false;
    }
}
