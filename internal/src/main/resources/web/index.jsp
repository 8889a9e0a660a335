<html><head><title>DS admin</title></head><body>Compiled at <%= new java.util.Date() %></body></html>
