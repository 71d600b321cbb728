package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${table.comment!}: 查询条件
 */
public class ${java.vars.current.capitalizeName} {
<#list table.fields as f>
<#if !(f.dataType.handler??)>

    /** ${f.comment!} **/
    public ${f.dataType.capitalizeName} ${f.normativeName};
</#if>
</#list>
}
