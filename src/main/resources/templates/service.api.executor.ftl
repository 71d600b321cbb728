package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${table.comment!}: 更新操作
 */
public interface ${java.vars.current.capitalizeName} {

    void create(${java.vars.model.bean.capitalizeName} entity);

    void update(${java.vars.model.update.capitalizeName} update);
<#if table.stateField??>

    void updateState(${java.vars.model.update.capitalizeName} update, ${table.stateField.dataType.capitalizeName} state);
</#if>
}
