<%@ taglib prefix="s" uri="/struts-tags" %>
<html>
<head><title>Identity provider administration</title></head>
<body>
<s:actionmessage/>
<s:actionerror/>
<h2>User stores</h2>
<s:form action="showUserStore">
  <s:textfield name="configName" label="Configuration"/>
  <s:submit value="Show"/>
</s:form>
<s:form action="setDefaultUserStore">
  <s:textfield name="configName" label="Configuration"/>
  <s:submit value="Make default"/>
</s:form>
<h2>User management</h2>
<s:form action="updateGlobalUserManagementProperties">
  <s:checkbox name="allowUserRegistration" label="Allow user registration"/>
  <s:checkbox name="enableEmailVerification" label="Enable email verification"/>
  <s:textfield name="host" label="Mail host"/>
  <s:textfield name="port" label="Mail port"/>
  <s:textfield name="fromAddress" label="From address"/>
  <s:textfield name="username" label="User name"/>
  <s:password name="password" label="Password"/>
  <s:submit value="Save"/>
</s:form>
<h2>Relying parties</h2>
<s:form action="uploadRelyingPartyCertificate" method="post" enctype="multipart/form-data">
  <s:file name="certificateFile" label="Certificate"/>
  <s:submit value="Upload"/>
</s:form>
</body>
</html>
