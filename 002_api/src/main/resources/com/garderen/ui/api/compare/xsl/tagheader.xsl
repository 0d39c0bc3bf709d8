<?xml version="1.0" encoding="UTF-8"?>
<!-- DiffGenerator's page for the diff of two text versions: the report title over the diff's content. -->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:param name="contextroot"/>
  <xsl:param name="comparereporttitle"/>

  <xsl:template match="/diffreport">
    <html xmlns="http://www.w3.org/1999/xhtml">
      <head>
        <title><xsl:value-of select="$comparereporttitle"/></title>
      </head>
      <body>
        <h1><xsl:value-of select="$comparereporttitle"/></h1>
        <pre class="diff"><xsl:apply-templates select="diff/node()"/></pre>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
</xsl:stylesheet>
