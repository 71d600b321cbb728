package ${java.vars.current.packages};

<#list imports as i>
${i}
</#list>

/**
 * ${table.comment!}: 更新操作
 */
public class ${java.vars.current.capitalizeName} implements ${java.vars.service.api.executor.capitalizeName} {

    private ${java.vars.service.basic.capitalizeName} basic;

    @Override
    public void create(${java.vars.model.bean.capitalizeName} entity) {
        basic.create(entity);
    }

    @Override
    public void update(${java.vars.model.update.capitalizeName} update) {
<#list table.fields as f>
<#if f.updateTimeField>
        update.entity.set${f.normativeName?cap_first}(new Date());
</#if>
</#list>
        basic.update(update);
    }
<#if table.stateField??>

    @Override
    public void updateState(${java.vars.model.update.capitalizeName} update, ${table.stateField.dataType.capitalizeName} state) {
        update.entity.set${table.stateField.normativeName?cap_first}(state);
        update(update);
    }
</#if>
}
