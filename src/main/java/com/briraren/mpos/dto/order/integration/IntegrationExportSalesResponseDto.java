package com.briraren.mpos.dto.order.integration;

import com.briraren.utils.rest.ResponseData;

public class IntegrationExportSalesResponseDto implements ResponseData {

  private String downloadUrl;

  public void setDownloadUrl(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }

  @Override
  public String toString() {
    return "IntegrationExportSalesResponseDto(downloadUrl=" + getDownloadUrl() + ")";
  }

  @lombok.Generated
  IntegrationExportSalesResponseDto(String downloadUrl) {
    this.downloadUrl = downloadUrl;
  }


  @lombok.Generated
  public static IntegrationExportSalesResponseDto.IntegrationExportSalesResponseDtoBuilder builder() {
    return new IntegrationExportSalesResponseDto.IntegrationExportSalesResponseDtoBuilder();
  }

  @lombok.Generated
  public String getDownloadUrl() {
    return this.downloadUrl;
  }

  @lombok.Generated
  public static class IntegrationExportSalesResponseDtoBuilder {
    @lombok.Generated
    private String downloadUrl;

    @lombok.Generated
    IntegrationExportSalesResponseDtoBuilder() {
    }

    @lombok.Generated
    public IntegrationExportSalesResponseDto build() {
      return new IntegrationExportSalesResponseDto(this.downloadUrl);
    }

    @lombok.Generated
    public IntegrationExportSalesResponseDto.IntegrationExportSalesResponseDtoBuilder downloadUrl(String downloadUrl) {
      this.downloadUrl = downloadUrl;
      return this;
    }

    @lombok.Generated
    public String toString() {
      return "IntegrationExportSalesResponseDto.IntegrationExportSalesResponseDtoBuilder(downloadUrl=" + this.downloadUrl + ")";
    }
  }
}
