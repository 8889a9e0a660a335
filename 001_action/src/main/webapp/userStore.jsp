<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>User store</title></head>
<body>
<s:actionmessage/>
<s:actionerror/>
<p>Configuration: <s:property value="configName"/></p>
<p>Realm class: <s:property value="realmClassName"/></p>
<s:if test="showStoreProperties">
  <ul>
    <s:iterator value="configProperties"><li><s:property value="key"/> = <s:property value="value"/></li></s:iterator>
  </ul>
</s:if>
<s:if test="showEditStore"><p>This user store can be edited.</p></s:if>
<a href="index.action">Back</a>
</body>
</html>
