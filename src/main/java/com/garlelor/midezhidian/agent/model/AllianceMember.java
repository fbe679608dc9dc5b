package com.garlelor.midezhidian.agent.model;

/**
 * 联盟成员行（成员列表、入盟审批清单的占位行，暂无字段）
 */
public class AllianceMember {
}
