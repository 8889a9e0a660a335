<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>User store</title></head>
<body>
<s:actionmessage/>
<s:actionerror/>
<p><s:property value="configName"/>: <s:property value="realmClassName"/></p>
<s:if test="showStoreProperties">
  <s:iterator value="configProperties"><p><s:property value="key"/> = <s:property value="value"/></p></s:iterator>
</s:if>
<s:if test="showEditStore"><p>Editable</p></s:if>
<a href="index.action">Back</a>
</body>
</html>
