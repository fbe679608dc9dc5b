/*
 * Turns status codes passed as strings into the Chinese labels for audit status, merchant type and
 * agent level. Each method switches on the exact string and keeps its preset default for any code
 * it does not list. A null argument throws NullPointerException at the switch, since Java cannot
 * switch on a null String.
 */
package com.garlelor.midezhidian.agent.util;

/**
 * <p>用于状态的转化<p>
 */
public final class StatusLabels
{
    public static String auditStatusLabel(String status)
    {
        // Codes outside "0" to "9", such as " 1" or "10", return an empty string because no case
        // matches.
        String label = "";
        switch (status)
        {
            case "0":
                label = "待总部审核";
                break;
            case "1":
                label = "进件成功";
                break;
            case "2":
                label = "总部未过审";
                break;
            case "3":
                label = "待分部校验";
                break;
            case "4":
                label = "校验不通过";
                break;
            case "5":
                label = "待提交资料";
                break;
            case "6":
                label = "暂存信息";
                break;
            case "7":
                label = "待银行开户";
                break;
            case "8":
                label = "进件失败";
                break;
            case "9":
                label = "进件中";
                break;
        }
        return label;
    }

    public static String merchantTypeLabel(String type)
    {
        // Individual is coded as "-1" rather than "0"; "0" and any other unlisted code keep 无类型.
        String details = "无类型";
        switch (type)
        {
            case "-1":
                details = "个人";
                break;
            case "1":
                details = "个体";
                break;
            case "2":
                details = "企业";
                break;
            case "3":
                details = "小微";
                break;
        }
        return details;
    }

    public static String agentLevelLabel(String level)
    {
        // The default equals the label for "6", so "6", "0" and any unlisted level all yield 代理商,
        // while "1" to "5" each give their own title.
        String details = "代理商";
        switch (level)
        {
            case "1":
                details = "省总";
                break;
            case "2":
                details = "市总" ;
                break;
            case "3":
                details = "市场经理";
                break;
            case "4":
                details = "直属合伙人";
                break;
            case "5":
                details = "合伙人";
                break;
            case "6":
                details = "代理商";
                break;
        }
        return details;
    }
}
