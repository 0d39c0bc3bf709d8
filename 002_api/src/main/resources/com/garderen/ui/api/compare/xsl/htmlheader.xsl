<?xml version="1.0" encoding="UTF-8"?>
<!--
  DiffGenerator's page for the diff of two HTML versions: the report title, links to the first and the
  last change, the diff's stylesheets (under the context root) and its script variables.
-->
<xsl:stylesheet version="1.0" xmlns:xsl="http://www.w3.org/1999/XSL/Transform">
  <xsl:param name="contextroot"/>
  <xsl:param name="globalvariable"/>
  <xsl:param name="comparereporttitle"/>
  <xsl:param name="firstdifftitle"/>
  <xsl:param name="firstdifftooltip"/>
  <xsl:param name="lastdifftitle"/>
  <xsl:param name="lastdifftooltip"/>

  <xsl:template match="/diffreport">
    <xsl:variable name="changes" select="diff//ins[@id] | diff//del[@id]"/>
    <html xmlns="http://www.w3.org/1999/xhtml">
      <head>
        <title><xsl:value-of select="$comparereporttitle"/></title>
        <xsl:for-each select="diff/css/link">
          <link rel="{@rel}" type="{@type}" href="{concat($contextroot, '/', @href)}"/>
        </xsl:for-each>
        <script type="text/javascript"><xsl:value-of select="$globalvariable"/></script>
      </head>
      <body>
        <h1><xsl:value-of select="$comparereporttitle"/></h1>
        <xsl:if test="$changes">
          <p>
            <a href="#{$changes[1]/@id}" title="{$firstdifftooltip}"><xsl:value-of select="$firstdifftitle"/></a>
            <xsl:text> </xsl:text>
            <a href="#{$changes[last()]/@id}" title="{$lastdifftooltip}"><xsl:value-of select="$lastdifftitle"/></a>
          </p>
        </xsl:if>
        <div class="diff"><xsl:apply-templates select="diff/node()[not(self::css)]"/></div>
      </body>
    </html>
  </xsl:template>

  <xsl:template match="@*|node()">
    <xsl:copy><xsl:apply-templates select="@*|node()"/></xsl:copy>
  </xsl:template>
</xsl:stylesheet>
