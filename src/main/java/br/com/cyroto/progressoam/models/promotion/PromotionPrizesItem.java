/*
 * Gson model of one prize, holding a name string and an image string, each left null when its key
 * is missing; Serializable lets it travel through Java serialization.
 */
package br.com.cyroto.progressoam.models.promotion;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class PromotionPrizesItem implements Serializable {

	@SerializedName("prizeImage")
	private String prizeImage;

	@SerializedName("prizeName")
	private String prizeName;

	public String getPrizeImage(){
		return prizeImage;
	}

	public String getPrizeName(){
		return prizeName;
	}

    public void setPrizeImage(String prizeImage) {
        this.prizeImage = prizeImage;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }
}
