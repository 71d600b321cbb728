package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${table.comment!}: 数据库操作
 */
<#if (java.vars.operate.traces)??>
${java.vars.operate.traces}
</#if>
public interface ${java.vars.current.capitalizeName} {

    void insert(${java.vars.model.bean.capitalizeName} entity);

    ${java.vars.model.bean.capitalizeName} find(${java.vars.model.where.capitalizeName} where);

    List<${java.vars.model.bean.capitalizeName}> list(${java.vars.model.where.capitalizeName} where);

    int update(${java.vars.model.update.capitalizeName} update);
}
