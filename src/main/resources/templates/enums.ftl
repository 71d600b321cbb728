<#list enums as e>
${e.dataType.className}: ${e.comment!}
<#list e.items as item>
    ${item.value?c}.${item.upperCaseName} ${item.comment!}
</#list>
</#list>
