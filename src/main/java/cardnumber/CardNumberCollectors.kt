package cardnumber

import com.checkout.components.ui.model.CardScheme
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull

/** Looks up the metadata for the BIN (first eight digits) of the input, then applies the result. */
internal suspend fun loadCardMetadata(inputText: String, viewModel: CardNumberInputViewModel) {
    val (result, flags) = viewModel.runCallbackValidation {
        viewModel.cardMetaDataRepository.getCardMetadata(inputText.take(8))
    }
    viewModel.handleMetadataResult(result, flags, inputText.take(8), viewModel.paymentStateManager.cardNumberInput.value)
}

/** A scheme the user chooses becomes the detected scheme, whose icon and lengths the field shows. */
internal suspend fun collectStyleChanges(viewModel: CardNumberInputViewModel) {
    viewModel.paymentStateManager.selectedScheme.filter { it != CardScheme.UNKNOWN }.collect {
        viewModel.paymentStateManager.detectedScheme.value = it
    }
}

internal suspend fun collectSchemeLengths(viewModel: CardNumberInputViewModel) {
    viewModel.paymentStateManager.detectedScheme.collect { viewModel.schemeLengthsState.value = it.lengths.toList() }
}

internal suspend fun collectSupportedSchemes(viewModel: CardNumberInputViewModel) {
    viewModel.paymentStateManager.cardMetadata.collect {
        viewModel.supportedSchemesState.value = viewModel.schemeChoiceUiVisibilityUseCase(it)
    }
}

/** Each metadata that arrives goes to the host's callback, whose answer sets the validation message. */
internal suspend fun collectCardMetadata(viewModel: CardNumberInputViewModel) {
    viewModel.paymentStateManager.cardMetadata.filterNotNull().collect(viewModel::applyCallbackResult)
}
