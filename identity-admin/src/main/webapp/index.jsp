<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>Identity admin</title></head>
<body>
<s:actionmessage/>
<s:actionerror/>
<s:form action="showUserStore">
  <s:textfield name="configName" label="User store"/>
  <s:submit value="Show"/>
</s:form>
<s:form action="setDefaultUserStore">
  <s:textfield name="configName" label="User store"/>
  <s:submit value="Make default"/>
</s:form>
<s:form action="updateGlobalUserManagementProperties">
  <s:checkbox name="allowUserRegistration" label="Allow user registration"/>
  <s:checkbox name="enableEmailVerification" label="Verify email"/>
  <s:textfield name="host" label="Mail host"/>
  <s:textfield name="port" label="Port"/>
  <s:textfield name="fromAddress" label="From"/>
  <s:textfield name="username" label="User name"/>
  <s:password name="password" label="Password"/>
  <s:submit value="Save"/>
</s:form>
<s:form action="uploadRelyingPartyCertificate" enctype="multipart/form-data">
  <s:file name="certificateFile" label="Relying party certificate"/>
  <s:submit value="Upload"/>
</s:form>
</body>
</html>
