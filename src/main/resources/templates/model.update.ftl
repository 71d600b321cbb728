package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${table.comment!}: 更新的内容和条件
 */
<#if (java.vars.data.isolation)??>
${java.vars.data.isolation}
</#if>
<#if (java.vars.operate.traces)??>
${java.vars.operate.traces}
</#if>
public class ${java.vars.current.capitalizeName} {

    /** 更新的内容 **/
    public ${java.vars.model.bean.capitalizeName} entity;

    /** 更新的条件 **/
    public ${java.vars.model.where.capitalizeName} where;
}
