<#list data as i>
ALTER TABLE ${i.key} AUTO_INCREMENT = ${i.value?c};
</#list>
