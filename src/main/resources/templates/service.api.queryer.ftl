package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${table.comment!}: 查询操作
 */
public interface ${java.vars.current.capitalizeName} {

    ${java.vars.model.bean.capitalizeName} find(${java.vars.model.where.capitalizeName} where);

    ${listResult.capitalizeName}<${java.vars.model.bean.capitalizeName}> list(${java.vars.model.where.capitalizeName} where);
}
