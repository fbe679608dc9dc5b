/*
 * Fields start as empty strings and clicked starts as false, so a row can be shown before anything
 * is filled in.
 */
package com.garlelor.midezhidian.agent.model;

/**
 * 联盟列表行（联盟、优惠券、提现、佣金、员工、角色列表共用的占位行）；首页消息列表读写其中的字段
 */
public class AllianceInfo {
    public String status = "";
    public String content = "";
    public String createTime = "";
    public String source = "";
    public boolean clicked;
}
